/*
 * Turns the partner's contact lookup into a local chat card. If the response has a wechatId or a
 * qq, it builds a VipChatMsgContent with the partner's avatar and inserts it into the private
 * conversation as an outgoing message marked SENT. A null response, or one with both values empty,
 * shows a toast saying the partner hid their contact details.
 */
package app.talk.listener;

import android.text.TextUtils;

import com.brarorel.app.data.WechatData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.talk.PartnerContactInsertCallback;
import com.brarorel.app.talk.VipChatMsgContent;
import com.brarorel.app.view.Toaster;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Objects;

public final class SendContactMessageResponse implements OnResponseListener {
    public final ConversationActivity activity;

    @Override
    public final void onSuccess(Object response) {
        ConversationActivity conversationActivity = this.activity;
        WechatData data = (WechatData) response;
        Objects.requireNonNull(conversationActivity);
        if (data != null) {
            String wechatId = data.getWechatId();
            String qq = data.getQq();
            // One non-empty value is enough. For example, an empty wechatId with a qq present
            // still inserts the card, and the card carries the empty wechatId.
            if (TextUtils.isEmpty(wechatId) && TextUtils.isEmpty(qq)) {
                Toaster.show(conversationActivity.getApplicationContext(), "TA隐藏了联系方式，私聊破冰吧");
                return;
            }
            // imInfo is read here, so this relies on ConversationInfoResponse having stored it
            // first.
            VipChatMsgContent content = VipChatMsgContent.obtain(conversationActivity.imInfo.getAvatar(), data.getWechatId(), data.getQq());
            // The result of the insert goes to PartnerContactInsertCallback, and the return skips
            // the toast below.
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, conversationActivity.targetId, Message.SentStatus.SENT, content, new PartnerContactInsertCallback(conversationActivity));
            return;
        }
        Toaster.show(conversationActivity.getApplicationContext(), "TA隐藏了联系方式，私聊破冰吧");
    }

    public SendContactMessageResponse(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }
}
