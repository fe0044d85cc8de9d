/*
 * Reports the result of a wallet JPay payment with a toast. Only success also reloads the recharge
 * list.
 */
package com.brarorel.app.activity;

import com.brarorel.app.jpay.JPay;
import com.brarorel.app.view.Toaster;

public class WalletPayListener implements JPay.JPayListener {
    public final WalletActivity activity;

    public WalletPayListener(WalletActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toaster.show(activity.getApplicationContext(), "支付取消");
    }

    @Override
    public void onSuccess() {
        Toaster.show(activity.getApplicationContext(), "支付成功");
        // Reloads with false so the list shows the payment; cancel and error leave the list as it
        // is.
        activity.loadRechargeList(false);
    }

    @Override
    public void onError(int code, String message) {
        // The code and message are not shown, so every failure gets the same toast.
        Toaster.show(activity.getApplicationContext(), "支付失败");
    }
}
