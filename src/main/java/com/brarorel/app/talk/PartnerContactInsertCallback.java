package com.brarorel.app.talk;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Result of inserting the partner's contact card (SendContactMessageResponse). The chat shows the
 * stored card by itself; a failed insert is told with a toast.
 */
public class PartnerContactInsertCallback extends RongIMClient.ResultCallback<Message> {
    public final ConversationActivity activity;

    public PartnerContactInsertCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Message message) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.showToast("发送失败");
    }
}
