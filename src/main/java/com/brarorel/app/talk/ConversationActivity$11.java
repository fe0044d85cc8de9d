package com.brarorel.app.talk;

import io.rong.imlib.RongIMClient;

/**
 * Result of removing the banned partner's conversation (RemoveConversationClickListener): the chat
 * closes once it is gone.
 */
public class ConversationActivity$11 extends RongIMClient.ResultCallback<Boolean> {
    public final ConversationActivity activity;

    public ConversationActivity$11(ConversationActivity activity) {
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
