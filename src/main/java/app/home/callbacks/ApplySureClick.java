/*
 * Confirm handler for a dialog that submits an identity application. It sends an empty parameter
 * map through the fragment's netFactory, with ApplyResponseListener2 wrapped in a ProgressObserver
 * tied to the fragment's activity.
 */
package app.home.callbacks;

import com.brarorel.app.home.HomeSBFragment;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.DialogUtils;

import java.util.HashMap;
import java.util.Objects;

public final class ApplySureClick implements DialogUtils.onSureClick {
    public final HomeSBFragment fragment;

    @Override
    public final void onSure() {
        HomeSBFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        HashMap<String,String> map=new HashMap<>();
        fragment.netFactory.applyIdentity(map,new ProgressObserver<>(new ApplyResponseListener2(fragment), fragment.activity, true));
    }

    public ApplySureClick(HomeSBFragment fragment) {
        this.fragment = fragment;
    }
}
