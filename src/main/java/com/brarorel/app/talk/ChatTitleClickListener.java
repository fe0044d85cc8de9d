package com.brarorel.app.talk;

import android.view.View;

/**
 * Tap on the chat title: the partner's profile through the view check, as a tap on the
 * partner's portrait. ConversationInfoResponse sets it once imInfo is loaded.
 */
public class ChatTitleClickListener implements View.OnClickListener {
    public final ConversationActivity activity;

    public ChatTitleClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.imInfo != null) {
            activity.checkViewPermission("", activity.targetId, activity.imInfo.getAvatar());
        }
    }
}
