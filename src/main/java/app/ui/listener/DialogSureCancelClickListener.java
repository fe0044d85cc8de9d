/*
 * Cancel-button listener that dismisses the dialog and then calls onCancel on the sure-or-cancel
 * callback. The callback runs only after the dialog is closed.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.utils.DialogUtils;

public final class DialogSureCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogUtils.onSureCancelClick callback;

    public DialogSureCancelClickListener(Dialog dialog, DialogUtils.onSureCancelClick callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.onCancel();
    }
}
