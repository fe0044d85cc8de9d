/*
 * Handles the reply to the apply request sent from the confirmation dialog, and tells the user the
 * outcome through a toast.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.Home1PageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

//激活视频鉴定(回调)
public final class ApplyResponseListener implements OnResponseListener {
    public final Home1PageFragment fragment;

    public ApplyResponseListener(Home1PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object ob) {
        Home1PageFragment f = fragment;
        ResponseData rd = (ResponseData) ob;
        if (rd.isSuccess()) {
            Toaster.show(f.activity, "申请已提交,请耐心等待");
            // Only a successful reply sets femaleVerify to "1". A failure leaves it as it was and
            // shows the server message instead.
            f.femaleVerify = "1";
        } else {
            Toaster.show(f.activity, rd.msg);
        }
    }
}
