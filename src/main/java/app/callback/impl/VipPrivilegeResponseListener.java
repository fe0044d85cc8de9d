/*
 * Shows a VipDialogFragment when privilege data arrives, passing that data and the current value
 * in its arguments. A null response shows a generic error toast instead.
 */
package app.callback.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.VipPrivilegeData;
import com.brarorel.app.dialog.VipDialogFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class VipPrivilegeResponseListener implements OnResponseListener {

    public final BaseActivity activity;
    public final int current;

    public VipPrivilegeResponseListener(BaseActivity activity, int current) {
        this.activity = activity;
        this.current = current;
    }

    @Override
    public final void onSuccess(Object data) {
        VipPrivilegeData privilegeData = (VipPrivilegeData) data;
        if (privilegeData != null) {
            Fragment fragment = new VipDialogFragment();
            Bundle bundle = new Bundle();
            // The fragment reads these back under the keys current and vipBean.
            bundle.putInt("current", current);
            bundle.putSerializable("vipBean", privilegeData);
            fragment.setArguments(bundle);
            // The fragment is added without a container under the tag vipDialog.
            // commitAllowingStateLoss does not throw when the activity's state is already saved,
            // but the add can then be lost if that state is restored.
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, "vipDialog");
            transaction.commitAllowingStateLoss();
            transaction.show(fragment);
        } else {
            Toaster.show(activity.activity, activity.getResources().getString(R.string.app_error));
        }
    }
}
