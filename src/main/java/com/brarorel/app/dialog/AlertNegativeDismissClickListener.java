/*
 * Runs the caller's listener with the clicked view first, then dismisses the dialog held by the
 * CustomAlertDialog, so the listener acts while the dialog is still open.
 */
package com.brarorel.app.dialog;

import android.view.View;

public class AlertNegativeDismissClickListener implements View.OnClickListener {
    public final CustomAlertDialog dialog;
    public final View.OnClickListener listener;
    public AlertNegativeDismissClickListener(CustomAlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        dialog.dialog.dismiss();
    }
}
