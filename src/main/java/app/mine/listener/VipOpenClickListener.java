/*
 * Forwards a tap on the VIP open button to the activity's fetchDataOfType with type 0; the tapped
 * view is not used.
 */
package app.mine.listener;

import android.view.View;

import com.brarorel.app.mine.VipPrivilegeActivity;

public final class VipOpenClickListener implements View.OnClickListener {
    public final VipPrivilegeActivity activity;

    public VipOpenClickListener(VipPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VipPrivilegeActivity a = this.activity;
        a.fetchDataOfType(0);
    }
}
