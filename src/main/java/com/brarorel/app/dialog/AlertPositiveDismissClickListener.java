/*
 * Passes the click to the caller's listener, then dismisses the dialog inside the
 * CustomAlertDialog, so the dialog closes after the listener has run.
 */
package com.brarorel.app.dialog;

import android.view.View;

public class AlertPositiveDismissClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final CustomAlertDialog dialog;
    public AlertPositiveDismissClickListener(CustomAlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        dialog.dialog.dismiss();
    }
}
