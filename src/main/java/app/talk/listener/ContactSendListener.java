/*
 * Handles the server reply to a request to share the user's own contact detail in the
 * conversation. On success with data, the returned contact is stored on the activity field that
 * contactType selects. A local outgoing contact message is then inserted into the private
 * conversation with targetId, with a JSON extra naming the contact kind. A 4031 state goes to
 * fetchDataOfType instead, and any other failure shows the server message.
 */
package app.talk.listener;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.data.SendContactData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.talk.ContactMsgContent;
import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.talk.OwnContactInsertCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONObject;

public final class ContactSendListener implements OnResponseListener {
    public final ConversationActivity activity;
    /**
     * Picks both the activity field and the sendType tag. A value other than 1, 2 or 3 stores
     * nothing and inserts a message with an empty contact and an empty sendType.
     */
    public final int contactType;

    public ContactSendListener(ConversationActivity activity, int contactType) {
        this.activity = activity;
        this.contactType = contactType;
    }

    @Override
    public final void onSuccess(Object response) {
        ResponseData data = (ResponseData) response;
        if (data.isSuccess()) {
            Object result = data.data;
            // A successful reply whose data is null does nothing: no field is set and no message
            // is inserted.
            if (result != null) {
                // 1 = mobile, 2 = WeChat, 3 = QQ
                if (contactType == 1) {
                    activity.mobile = ((SendContactData) result).getContact();
                } else if (contactType == 2) {
                    activity.wechatId = ((SendContactData) result).getContact();
                } else if (contactType == 3) {
                    activity.qq = ((SendContactData) result).getContact();
                }
                // For contactType 2 the extra becomes {"sendType":"wechatId"}. For a type outside
                // 1 to 3 it becomes {"sendType":""}.
                String sendType = "";
                String contact;
                if (contactType == 1) {
                    contact = activity.mobile;
                    sendType = "mobile";
                } else if (contactType == 2) {
                    contact = activity.wechatId;
                    sendType = "wechatId";
                } else if (contactType == 3) {
                    contact = activity.qq;
                    sendType = "qq";
                } else {
                    contact = "";
                }
                JSONObject extra = new JSONObject();
                // JSONObject.put declares a checked JSONException. If it is thrown here, it is
                // only logged, and the extra is sent without the key.
                try {
                    extra.put("sendType", sendType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContactMsgContent content = ContactMsgContent.obtain(contact, extra.toString());
                // The message is recorded in the conversation already marked SENT, and the outcome
                // goes to OwnContactInsertCallback.
                RongIM.getInstance()
                        .insertOutgoingMessage(Conversation.ConversationType.PRIVATE, activity.targetId,
                                Message.SentStatus.SENT, content, new OwnContactInsertCallback(activity));
            }
        } else if (data.state == 4031) {
            // State 4031 opens VIP tab 4 when viewableCount is 1 and tab 3 for every other user
            // type.
            if (ChaApplication.viewableCount == 1) {
                activity.fetchDataOfType(4);
            } else {
                activity.fetchDataOfType(3);
            }
        } else {
            // Any state other than success or 4031 falls through to the server's own message.
            activity.showToast(data.msg);
        }
    }
}
