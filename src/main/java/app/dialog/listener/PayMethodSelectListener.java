/*
 * Once a payment method is chosen, the VIP level is worked out from the fragment's selection and a
 * VIP order request is sent. Its response is handed to PayOrderResponseListener with the same
 * method string.
 */
package app.dialog.listener;

import android.text.TextUtils;

import app.util.CommonHelper;
import com.brarorel.app.data.PayListBean;
import com.brarorel.app.dialog.PayMethodPouWin;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public final class PayMethodSelectListener implements PayMethodPouWin.PayOnClickListener {
    public final VipDialogFragment fragment;

    @Override
    
    public final void onConfirm(String str) {
        VipDialogFragment fragment = this.fragment;
        // selectedIndex -1 means no plan is selected, so the first entry of the list is used.
        if (fragment.selectedIndex != -1) {
            fragment.vipLevel = ((PayListBean) fragment.vipPrivilege.getList().get(fragment.selectedIndex)).getVipLevel();
        } else {
            fragment.vipLevel = ((PayListBean) fragment.vipPrivilege.getList().get(0)).getVipLevel();
        }
        // No request is sent when the method string is empty or the level is "0". In that case
        // vipLevel stays set anyway.
        if (!TextUtils.isEmpty(str) && !fragment.vipLevel.equals("0")) {
            HashMap map = CommonHelper.buildDoubleHashMap("payMethod", str, "vipLevel", fragment.vipLevel);
            // inviteId is added to the request only when savedUserValue is non-empty.
            if (!TextUtils.isEmpty(fragment.savedUserValue)) {
                map.put("inviteId", fragment.savedUserValue);
            }
            // The same method string travels on, so the response handler can choose the pay mode.
            NetFactory.getInstance().doVip(map, new ProgressObserver<>(new PayOrderResponseListener(fragment, str), fragment.mContext, true));
        }
    }

    public PayMethodSelectListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }
}
