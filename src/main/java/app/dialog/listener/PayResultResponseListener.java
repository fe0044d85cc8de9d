/*
 * Handles the order-status response after payment. Only status "2" counts as paid, which updates
 * app-wide state, posts an event and closes the VIP dialog.
 */
package app.dialog.listener;

import android.text.TextUtils;

import app.util.CommonHelper;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.OrderInfoData;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

import org.greenrobot.eventbus.EventBus;

public final class PayResultResponseListener implements OnResponseListener {
    public final VipDialogFragment fragment;

    @Override
    
    public final void onSuccess(Object obj) {
        VipDialogFragment fragment = this.fragment;
        OrderInfoData data = (OrderInfoData) obj;
        // Null data, an empty status or any status other than "2" all lead to the failure toast.
        // The dialog stays open in those cases.
        if (data != null && !TextUtils.isEmpty(data.getStatus()) && data.getStatus().equals("2")) {
            // The static fields userId and vipType are set before the event is posted, so
            // subscribers of "vip_success" see the new values.
            ChaApplication.userId = "1";
            Toaster.show(fragment.mContext, "\u652f\u4ed8\u6210\u529f");
            CommonHelper.postEventMessage("vip_success", EventBus.getDefault());
            ChaApplication.vipType = 2;
            fragment.dismiss();
        } else {
            Toaster.show(fragment.mContext, "\u652f\u4ed8\u5931\u8d25");
        }
    }

    public PayResultResponseListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }
}
