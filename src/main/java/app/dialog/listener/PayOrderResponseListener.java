/*
 * Handles the VIP order response: stores the order number on the fragment and starts a JPay
 * payment. The pay mode is chosen from the method string.
 */
package app.dialog.listener;

import com.brarorel.app.data.DoVipData;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.dialog.VipDialogPayListener;
import com.brarorel.app.jpay.JPay;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class PayOrderResponseListener implements OnResponseListener {
    public final VipDialogFragment fragment;
    public final String payMethod;

    @Override
    
    public final void onSuccess(Object obj) {
        VipDialogFragment fragment = this.fragment;
        DoVipData data = (DoVipData) obj;
        if (data != null) {
            // orderNo is saved before payment starts, whatever the method code.
            fragment.orderNo = data.getOrderNo();
            String orderStr = data.getOrderStr();
            // "13" selects WXPAY and "5" selects ALIPAY. Any other code stores orderNo but starts
            // no payment and shows no message.
            if (payMethod.equals("13")) {
                JPay.PayMode mode = JPay.PayMode.WXPAY;
                JPay.getInstance(fragment.getActivity()).pay(mode, orderStr, new VipDialogPayListener(fragment));
            } else if (payMethod.equals("5")) {
                JPay.PayMode mode = JPay.PayMode.ALIPAY;
                JPay.getInstance(fragment.getActivity()).pay(mode, orderStr, new VipDialogPayListener(fragment));
            }
        } else {
            // A null response shows a fixed message, and no order is stored.
            Toaster.show(fragment.mContext, "\u6570\u636e\u5f02\u5e38");
        }
    }

    public PayOrderResponseListener(VipDialogFragment fragment, String payMethod) {
        this.fragment = fragment;
        this.payMethod = payMethod;
    }
}
