/*
 * Click listener that dismisses the dialog given at construction. It can be attached to any view
 * that should close that dialog.
 */
package app.callback.impl;

import android.app.Dialog;
import android.view.View;

/**
 * 消失Dialog点击回调
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
