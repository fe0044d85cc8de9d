/*
 * Handles the reply carrying privilege data. A non-null reply opens Sex2SendMsgFragment, added
 * without a container view under the tag "Sex2SendMsg". Its arguments are currentIndex, statusText
 * and the reply object. A null reply shows the app_error string as a toast.
 */
package app.talk.listener;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarorel.app.R;
import com.brarorel.app.data.VipPrivilegeData;
import com.brarorel.app.fragment.Sex2SendMsgFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.view.Toaster;

public final class VipPrivilegeListener implements OnResponseListener {
    public final ConversationActivity activity;
    /**
     * Passed to the fragment under the "current" key.
     */
    public final int currentIndex;
    /**
     * Passed to the fragment under the "status" key.
     */
    public final String statusText;

    public VipPrivilegeListener(ConversationActivity activity, int currentIndex, String statusText) {
        this.activity = activity;
        this.currentIndex = currentIndex;
        this.statusText = statusText;
    }

    @Override
    public final void onSuccess(Object response) {
        VipPrivilegeData data = (VipPrivilegeData) response;
        if (data != null) {
            Fragment fragment = new Sex2SendMsgFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("current", currentIndex);
            bundle.putString("status", statusText);
            // putSerializable needs VipPrivilegeData to implement Serializable. The fragment reads
            // it back under "vipBean".
            bundle.putSerializable("vipBean", data);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, "Sex2SendMsg");
            // commitAllowingStateLoss commits even after the activity has saved its state. If the
            // activity is later restored, the added fragment can be missing.
            transaction.commitAllowingStateLoss();
            transaction.show(fragment);
        } else {
            Toaster.show(activity.activity, activity.getResources().getString(R.string.app_error));
        }
    }
}
