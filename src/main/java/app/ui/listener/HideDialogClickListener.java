/*
 * Closes the dialog passed to it, using dismiss rather than hide, whenever the attached view is
 * tapped.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

public final class HideDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public HideDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
