/*
 * Handles the reply to an identity application made from HomeSBFragment. On success it shows a
 * fixed confirmation toast and sets the fragment's verifyState to "1"; otherwise it shows the
 * server's msg.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.HomeSBFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

import java.util.Objects;

public final class ApplyResponseListener2 implements OnResponseListener {
    public final HomeSBFragment fragment;

    @Override
    public final void onSuccess(Object response) {
        HomeSBFragment fragment = this.fragment;
        ResponseData data = (ResponseData) response;
        Objects.requireNonNull(fragment);
        if (data.isSuccess()) {
            Toaster.show(fragment.activity, "申请已提交,请耐心等待");
            // MineInfoResponseListener also writes this field, copying it from getIdentity() when
            // account data arrives.
            fragment.verifyState = "1";
        } else {
            String msg = data.msg;
            Toaster.show(fragment.activity, msg);
        }
    }

    public ApplyResponseListener2(HomeSBFragment fragment) {
        this.fragment = fragment;
    }
}
