/*
 * Creates a recharge order once a payment method has been chosen. It takes the selected product's
 * id, builds the request map and sends it through a progress observer. The order result goes to
 * PayOrderResponseListener together with the pay type.
 */
package app.callback.impl;

import android.text.TextUtils;

import app.util.CommonHelper;

import com.brarorel.app.activity.WalletActivity;
import com.brarorel.app.data.RechargeListBean;
import com.brarorel.app.dialog.PayMethodPouWin;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;

import java.util.HashMap;

public final class PayMethodSelectListener implements PayMethodPouWin.PayOnClickListener {

    public final WalletActivity activity;

    public PayMethodSelectListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(String payType) {
        String productId;
        // fall back to the first product when nothing was selected
        if (activity.selectedPosition != -1) {
            // rechargeData must be non-null. selectedPosition must be a valid list index, and the
            // -1 fallback needs at least one item.
            productId = ((RechargeListBean) activity.rechargeData.getList().get(activity.selectedPosition)).getProductId();
        } else {
            productId = ((RechargeListBean) activity.rechargeData.getList().get(0)).getProductId();
        }
        // An empty pay type or a product id of "0" sends nothing. A null productId throws here,
        // because equals is called on it.
        if (!TextUtils.isEmpty(payType) && !productId.equals("0")) {
            HashMap map = CommonHelper.buildDoubleHashMap("payMethod", payType, "productId", productId);
            // inviteId is added only when cachedWallet holds text, so the request carries two or
            // three fields.
            if (!TextUtils.isEmpty(activity.cachedWallet)) {
                map.put("inviteId", activity.cachedWallet);
            }
            NetFactory netFactory = activity.netFactory;
            ProgressObserver observer = new ProgressObserver<>(new PayOrderResponseListener(activity, payType), activity.activity, true);
            CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().createRechargeOrder(netFactory.toRequestBody(map)), observer);
        }
    }
}
