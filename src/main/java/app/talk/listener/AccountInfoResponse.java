/*
 * Stores a fetched account profile on the conversation activity and copies its mobile, wechatId
 * and qq values into the activity's own fields. A null response leaves all of these fields as they
 * were.
 */
package app.talk.listener;

import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.talk.ConversationActivity;

import java.util.Objects;

public final class AccountInfoResponse implements OnResponseListener {
    public final ConversationActivity activity;

    @Override
    public final void onSuccess(Object response) {
        ConversationActivity conversationActivity = this.activity;
        AccountInfoData data = (AccountInfoData) response;
        Objects.requireNonNull(conversationActivity);
        if (data != null) {
            // ContactSaveResponse later overwrites the separate mobile, wechatId and qq fields
            // without touching accountInfo, so the two can differ after a save.
            conversationActivity.accountInfo = data;
            conversationActivity.mobile = data.getMobile();
            conversationActivity.wechatId = conversationActivity.accountInfo.getWechatId();
            conversationActivity.qq = conversationActivity.accountInfo.getQq();
        }
    }

    public AccountInfoResponse(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }
}
