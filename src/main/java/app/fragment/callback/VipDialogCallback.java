/*
 * Opens the VIP privilege dialog once its data arrives. The reply and the requested tab index go
 * into the arguments under "vipBean" and "current". A new VipDialogFragment is then added to the
 * calling fragment's child fragment manager under the tag "vipDialog". A null reply only shows an
 * error toast.
 */
package app.fragment.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarorel.app.data.VipPrivilegeData;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class VipDialogCallback implements OnResponseListener {
    public final BaseFragment fragment;
    public final int position;

    @Override
    public final void onSuccess(Object data) {
        VipPrivilegeData vipData = (VipPrivilegeData) data;
        if (vipData != null) {
            Fragment dialogFragment = new VipDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("current", position);
            bundle.putSerializable("vipBean", vipData);
            dialogFragment.setArguments(bundle);
            FragmentTransaction transaction = this.fragment.getChildFragmentManager().beginTransaction();
            transaction.add(dialogFragment, "vipDialog");
            // commitAllowingStateLoss lets the commit run even after the host has saved its state;
            // if that state is later restored, this addition can be lost.
            transaction.commitAllowingStateLoss();
            transaction.show(dialogFragment);
        } else {
            Toaster.show(this.fragment.activity, "\u6570\u636e\u5f02\u5e38");
        }
    }

    public VipDialogCallback(BaseFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
