package com.brarorel.app.talk;

import io.rong.imlib.RongIMClient;

/**
 * Result of removing the banned partner's conversation (RemoveConversationClickListener): the chat
 * closes once it is gone.
 */
public class RemoveConversationResultCallback extends RongIMClient.ResultCallback<Boolean> {
    public final ConversationActivity activity;

    public RemoveConversationResultCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean removed) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
