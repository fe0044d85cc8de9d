/*
 * Handles the two options in the SBDemandActivity stupidDemandPouWin popup. Unless camera
 * permission was denied earlier, each option starts a permission request tagged 1 or 2; otherwise
 * a hint toast is shown.
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.activity.SBDemandActivity;
import com.brarorel.app.view.Toaster;

public final class DemandClickListener implements View.OnClickListener {

    public final SBDemandActivity activity;

    public DemandClickListener(SBDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.cameraDenied) {
            // A view with neither option id starts no request, but it still closes the popup.
            if (v.getId() == R.id.stupid_demand1_tv) {
                activity.requestPermissions(1);
            } else if (v.getId() == R.id.stupid_demand2_tv) {
                activity.requestPermissions(2);
            }
        } else {
            Toaster.show(activity.getApplicationContext(),
                    "\u4f60\u5df2\u62d2\u7edd\u6743\u9650,\u5982\u9700\u5934\u50cf\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u5f00\u542f\u6743\u9650\u540e\u4e0a\u4f20\u3002\u4e5f\u53ef\u4ee5\u70b9\u51fb\u4e0b\u4e00\u6b65\u5b8c\u6210\u6ce8\u518c\u540e\u5230\u4e2a\u4eba\u8d44\u6599\u9875\u4fee\u6539\u54e6~");
        }
        // The popup is dismissed on every path, including the denied one.
        activity.stupidDemandPouWin.dismiss();
    }
}
