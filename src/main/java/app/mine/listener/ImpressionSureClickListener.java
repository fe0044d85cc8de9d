/*
 * Confirmation handler that opens the chat-unlock dialog for the opposite user, filled from the
 * activity's account info.
 */
package app.mine.listener;

import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.mine.ImpressionActivity;
import com.brarorel.app.utils.DialogUtils;

public final class ImpressionSureClickListener implements DialogUtils.onSureClick {
    public final ImpressionActivity activity;

    public ImpressionSureClickListener(ImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSure() {
        ImpressionActivity activity = this.activity;
        AccountInfoData accountInfoData = activity.accountInfo;
        // Without loaded account info the confirmation does nothing.
        if (accountInfoData != null) {
            // Passes the opposite user's id, the account's unlocked state, avatar, unlock price,
            // times, the activity's avatar transformation, the nickname and false.
            activity.showChatUnlockDialog(activity.oppositeId, accountInfoData.getUnlocked(), activity.accountInfo.getAvatar(), activity.accountInfo.getUnlockPrice(), activity.accountInfo.getTimes(), activity.avatarTransformation, activity.accountInfo.getNickName(), false);
        }
    }
}
