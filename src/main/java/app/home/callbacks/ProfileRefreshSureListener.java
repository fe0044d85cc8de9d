/*
 * When the dialog is confirmed, opens the activity's chat unlock dialog with the other user's id
 * and the unlock details from the loaded account info.
 */
package app.home.callbacks;

import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.utils.DialogUtils;

//刷新头像解锁
public final class ProfileRefreshSureListener implements DialogUtils.onSureClick {
    public final SBHomeActivity activity;

    public ProfileRefreshSureListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSure() {
        SBHomeActivity a = activity;
        // Does nothing until accountInfo is set, which ProfileLoadResponseListener does after a
        // non-null reply.
        if (a.accountInfo != null) {
            a.showChatUnlockDialog(
                    a.oppositeId,
                    a.accountInfo.getUnlocked(),
                    a.accountInfo.getAvatar(),
                    a.accountInfo.getUnlockPrice(),
                    a.accountInfo.getTimes(),
                    a.roundedTransform,
                    a.accountInfo.getNickName(),
                    false
            );
        }
    }
}
