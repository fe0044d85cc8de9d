/*
 * Receives the server's order for a VIP purchase and hands its order string to JPay. JPay pays
 * through WeChat Pay or Alipay, depending on the method chosen in the popup. The payMethod field
 * is the same string that PayMethodSelectListener sent with the order request. A null reply shows
 * an error toast and starts no payment.
 */
package app.fragment.callback;

import com.brarorel.app.data.DoVipData;
import com.brarorel.app.fragment.Sex2VipFragment;
import com.brarorel.app.fragment.VipPayListener;
import com.brarorel.app.jpay.JPay;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class PayOrderCallback implements OnResponseListener {
    public final String payMethod;

    public final Sex2VipFragment fragment;

    @Override
    public final void onSuccess(Object data) {
        Sex2VipFragment fragment = this.fragment;
        DoVipData vipData = (DoVipData) data;
        if (vipData != null) {
            String orderStr = vipData.getOrderStr();
            // "13" pays by WeChat, "5" by Alipay
            if (payMethod.equals("13")) {
                JPay.PayMode mode = JPay.PayMode.WXPAY;
                // Both modes report the payment result to the same VipPayListener.
                JPay.getInstance(fragment.getActivity()).pay(mode, orderStr, new VipPayListener(fragment));
            } else if (payMethod.equals("5")) {
                // Any other method code falls through: no payment starts and no message is shown,
                // even though the order came back.
                JPay.PayMode mode = JPay.PayMode.ALIPAY;
                JPay.getInstance(fragment.getActivity()).pay(mode, orderStr, new VipPayListener(fragment));
            }
        } else {
            Toaster.show(fragment.activity, "\u6570\u636e\u5f02\u5e38");
        }
    }

    public PayOrderCallback(Sex2VipFragment fragment, String payMethod) {
        this.fragment = fragment;
        this.payMethod = payMethod;
    }
}
