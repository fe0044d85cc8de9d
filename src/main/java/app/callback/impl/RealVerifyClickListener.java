/*
 * Starts RealVerifyActivity from the release screen and then closes the dialog that offered it.
 */
package app.callback.impl;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.activity.ReleaseActivity;

public final class RealVerifyClickListener implements View.OnClickListener {

    public final ReleaseActivity activity;
    public final Dialog dialog;

    public RealVerifyClickListener(ReleaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RealVerifyActivity.start(activity.activity);
        // The dialog is closed only after the start call returns, so it stays open if starting
        // throws.
        dialog.dismiss();
    }
}
