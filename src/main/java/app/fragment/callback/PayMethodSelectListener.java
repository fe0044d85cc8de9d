/*
 * Turns the user's choice in the payment-method popup into a VIP order request. It finds the
 * chosen plan's VIP level from the fragment's selection and stores it on the fragment. It then
 * posts payMethod and vipLevel through NetFactory.doVip, with a progress observer that passes the
 * reply to PayOrderCallback.
 */
package app.fragment.callback;

import android.text.TextUtils;

import com.brarorel.app.data.PayListBean;
import com.brarorel.app.dialog.PayMethodPouWin;
import com.brarorel.app.fragment.Sex2VipFragment;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

import app.util.CommonHelper;

public final class PayMethodSelectListener implements PayMethodPouWin.PayOnClickListener {
    public final Sex2VipFragment fragment;

    @Override
    public final void onConfirm(String payMethod) {
        Sex2VipFragment fragment = this.fragment;
        // falls back to the first plan when none is selected
        if (fragment.selectedPosition != -1) {
            fragment.selectedVipLevel = ((PayListBean) fragment.vipData.getList().get(fragment.selectedPosition)).getVipLevel();
        } else {
            fragment.selectedVipLevel = ((PayListBean) fragment.vipData.getList().get(0)).getVipLevel();
        }
        // An empty pay method or a level of "0" sends no request, so confirming the popup then has
        // no effect.
        if (!TextUtils.isEmpty(payMethod) && !fragment.selectedVipLevel.equals("0")) {
            HashMap map = CommonHelper.buildDoubleHashMap("payMethod", payMethod, "vipLevel", fragment.selectedVipLevel);
            NetFactory.getInstance().doVip(map, new ProgressObserver<>(new PayOrderCallback(fragment, payMethod), fragment.activity, true));
        }
    }

    public PayMethodSelectListener(Sex2VipFragment fragment) {
        this.fragment = fragment;
    }
}
