/*
 * Starts the real-name verification screen from a dialog button, then dismisses that dialog.
 */
package app.home.callbacks;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.home.SBHomeActivity;

//实名认证弹窗
public final class RealVerifyClickListener implements View.OnClickListener {
    public final SBHomeActivity activity;
    public final Dialog dialog;

    public RealVerifyClickListener(SBHomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RealVerifyActivity.start(activity.activity);
        // Dismissal follows the start call, and it closes the dialog instance passed in at
        // construction.
        dialog.dismiss();
    }
}
