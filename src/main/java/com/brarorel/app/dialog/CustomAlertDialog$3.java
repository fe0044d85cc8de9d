package com.brarorel.app.dialog;

import android.view.View;

/**
 * Only dismisses the dialog, with no caller callback.
 */
public class CustomAlertDialog$3 implements View.OnClickListener {
    public final CustomAlertDialog dialog;
    public CustomAlertDialog$3(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
