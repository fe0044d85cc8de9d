/*
 * Loads the account's privacy settings into PrivacyProActivity: it stores the account info, copies
 * four status strings and sets each matching switch.
 */
package app.mine.listener;

import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.mine.PrivacyProActivity;
import com.brarorel.app.net.OnResponseListener;

public final class PrivacyProInfoResponseListener implements OnResponseListener {
    public final PrivacyProActivity activity;

    public PrivacyProInfoResponseListener(PrivacyProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        PrivacyProActivity activity = this.activity;
        AccountInfoData accountInfoData = (AccountInfoData) obj;
        // A null response leaves both the stored statuses and the switches unchanged.
        if (accountInfoData != null) {
            activity.accountInfo = accountInfoData;
            activity.meetStatus = accountInfoData.getMeetStatus();
            activity.charmStatus = activity.accountInfo.getCharmStatus();
            activity.unlockStatus = activity.accountInfo.getUnlockStatus();
            activity.inviteStatus = activity.accountInfo.getInviteStatus();
            // Each status must be non-null here, since equals is called on it.
            if (activity.meetStatus.equals("-1")) {
                // "-1" maps to checked and any other value to unchecked; for example "1" or "0"
                // both leave the switch off.
                activity.meetStatus_sb.setChecked(true);
            } else {
                activity.meetStatus_sb.setChecked(false);
            }
            if (activity.charmStatus.equals("-1")) {
                activity.charmStatus_sb.setChecked(true);
            } else {
                activity.charmStatus_sb.setChecked(false);
            }
            if (activity.unlockStatus.equals("-1")) {
                activity.unlockStatus_sb.setChecked(true);
            } else {
                activity.unlockStatus_sb.setChecked(false);
            }
            if (activity.inviteStatus.equals("-1")) {
                activity.inviteStatus_sb.setChecked(true);
            } else {
                activity.inviteStatus_sb.setChecked(false);
            }
        }
    }
}
