// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversationlist.model.BaseUiConversation: a
// conversation as the list shows it: the conversation (mCore) with its title, portrait and the
// summary of its latest message.
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class BaseUiConversation {
    public Conversation mCore;
    public String mConversationTitle;
    public Uri mConversationPortrait;
    public Spannable mConversationContent;

    public BaseUiConversation(Context context, Conversation conversation) {
        mCore = conversation;
        onUserInfoUpdate();
        mConversationContent = conversation.getLatestMessage() == null
                ? new SpannableString("")
                : RongConfigCenter.conversationConfig().getMessageSummary(context, conversation.getLatestMessage());
    }

    /** Takes title and portrait from the user info of the target, the target id when none. */
    public void onUserInfoUpdate() {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(mCore.getTargetId());
        mConversationTitle = info != null && info.getName() != null ? info.getName() : mCore.getTargetId();
        mConversationPortrait = info != null ? info.getPortraitUri() : null;
    }
}
