/*
 * Applies the result of saving one contact value. On success it stores value in the activity field
 * that matches contactType and calls applyContact. Otherwise it shows the server message.
 */
package app.talk.listener;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.talk.ConversationActivity;

import java.util.Objects;

public final class ContactSaveResponse implements OnResponseListener {
    public final String value;
    public final ConversationActivity activity;
    public final int contactType;

    @Override
    public final void onSuccess(Object response) {
        ConversationActivity conversationActivity = this.activity;
        int contactType = this.contactType;
        String value = this.value;
        ResponseData data = (ResponseData) response;
        Objects.requireNonNull(conversationActivity);
        // contactType uses the same codes as ContactInputClickListener: 1 for mobile, 2 for
        // wechatId and 3 for qq. Any other code still reaches applyContact without setting a
        // field.
        if (data.isSuccess()) {
            if (contactType == 1) { conversationActivity.mobile = value; }
            else if (contactType == 2) { conversationActivity.wechatId = value; }
            else if (contactType == 3) { conversationActivity.qq = value; }

            // The field is written before applyContact runs, so that call can read the saved
            // value.
            conversationActivity.applyContact(contactType);
        } else {
            conversationActivity.showToast(data.msg);
        }
    }

    public ContactSaveResponse(ConversationActivity conversationActivity, int contactType, String str) {
        this.activity = conversationActivity;
        this.contactType = contactType;
        this.value = str;
    }
}
