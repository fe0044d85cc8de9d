/*
 * Handles the created recharge order. The order string from the response goes to the JPay
 * singleton in the mode picked by payType, and results go to WalletPayListener. A null response
 * shows a generic error toast.
 */
package app.callback.impl;

import com.brarorel.app.R;
import com.brarorel.app.activity.WalletActivity;
import com.brarorel.app.activity.WalletPayListener;
import com.brarorel.app.data.DoVipData;
import com.brarorel.app.jpay.JPay;
import com.brarorel.app.net.OnResponseListener;

public final class PayOrderResponseListener implements OnResponseListener {

    public final WalletActivity activity;
    public final String payType;

    public PayOrderResponseListener(WalletActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public final void onSuccess(Object data) {
        DoVipData vipData = (DoVipData) data;
        if (vipData != null) {
            String orderStr = vipData.getOrderStr();
            // "13" pays with WeChat, "5" with Alipay
            if (payType.equals("13")) {
                JPay.PayMode mode = JPay.PayMode.WXPAY;
                JPay.getInstance(activity.activity).pay(mode, orderStr, new WalletPayListener(activity));
            } else if (payType.equals("5")) {
                JPay.PayMode mode = JPay.PayMode.ALIPAY;
                JPay.getInstance(activity.activity).pay(mode, orderStr, new WalletPayListener(activity));
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
