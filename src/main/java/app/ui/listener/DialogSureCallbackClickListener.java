/*
 * Dialog button listener that dismisses its dialog and then calls the callback's onSure. The order
 * means the callback sees the dialog already gone.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.utils.DialogUtils;

public final class DialogSureCallbackClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogUtils.onSureClick callback;

    public DialogSureCallbackClickListener(Dialog dialog, DialogUtils.onSureClick callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.onSure();
    }
}
