/*
 * On click, only closes the dialog held by the CustomAlertDialog, with no other listener called.
 */
package com.brarorel.app.dialog;

import android.view.View;

public class AlertOkDismissClickListener implements View.OnClickListener {
    public final CustomAlertDialog dialog;
    public AlertOkDismissClickListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
