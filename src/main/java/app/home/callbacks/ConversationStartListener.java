/*
 * Runs when the user confirms a dialog: it records a per-user flag, refreshes the chat SDK's
 * cached name and avatar for the activity's user, then opens a private conversation with that
 * user.
 */
package app.home.callbacks;

import android.net.Uri;

import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.utils.DialogUtils;
import com.brarorel.app.utils.SPUtils;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public final class ConversationStartListener implements DialogUtils.onSureClick {

    public final SBHomeActivity activity;

    public final AccountInfoData accountInfo;

    public ConversationStartListener(SBHomeActivity activity, AccountInfoData accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public final void onSure() {
        // The key is the user id plus "c", so user id "1001" gives key "1001c". The id comes from
        // the constructor's accountInfo, while the next two calls read activity.accountInfo.
        SPUtils.put(accountInfo.getUserId() + "c", Boolean.TRUE);
        // The cache is refreshed before routing so the conversation screen can show this name and
        // avatar.
        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(
                activity.accountInfo.getUserId(), activity.accountInfo.getNickName(),
                Uri.parse(activity.accountInfo.getAvatar())));
        RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.PRIVATE,
                activity.accountInfo.getUserId());
    }

}
