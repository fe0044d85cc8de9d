/*
 * Dismisses the VipDialogFragment it was built with whenever the attached view is clicked.
 */
package app.dialog.listener;

import android.view.View;

import com.brarorel.app.dialog.VipDialogFragment;

public final class VipDialogDismissClickListener implements View.OnClickListener {

    public final VipDialogFragment dialog;

    public VipDialogDismissClickListener(VipDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
