/*
 * Stores the recharge response on the wallet screen: the data goes on the activity, and the
 * balance goes both to the app-wide field and to the balance text. When refresh is set, it also
 * reloads the price list and the tip list. A null response shows a generic error toast.
 */
package app.callback.impl;

import android.text.TextUtils;

import com.brarorel.app.R;
import com.brarorel.app.activity.WalletActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.RechargeData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.AppUtils;

import java.util.ArrayList;

public final class RechargeResponseListener implements OnResponseListener {

    public final WalletActivity activity;
    /**
     * When refresh is false, only the stored data and the balance are updated, and both lists keep
     * their current items.
     */
    public final boolean refresh;

    public RechargeResponseListener(WalletActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(Object data) {
        RechargeData rechargeData = (RechargeData) data;
        if (rechargeData != null) {
            activity.rechargeData = rechargeData;
            // ChaApplication.balance is static, so any other code that reads it sees this value.
            ChaApplication.balance = rechargeData.getBalance();
            activity.balance_tv.setText(rechargeData.getBalance());
            if (refresh) {
                activity.priceAdapter.setNewData(rechargeData.getList());
                // Null or empty tips leave the tip list exactly as it was.
                if (!TextUtils.isEmpty(rechargeData.getTips())) {
                    // several tips are separated by "|"
                    if (rechargeData.getTips().contains("|")) {
                        // Tips such as "a|b" go through splitTips, while a tip with no separator
                        // becomes a one-item list.
                        activity.tipAdapter.setNewData(AppUtils.splitTips(rechargeData.getTips()));
                    } else {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(rechargeData.getTips());
                        activity.tipAdapter.setNewData(list);
                    }
                }
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
