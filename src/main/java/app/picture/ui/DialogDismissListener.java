/*
 * Dismisses the given dialog when the attached view is clicked.
 */
package app.picture.ui;

import android.app.Dialog;
import android.view.View;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.dialog.CustomDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final CustomDialog dialog;

    @Override
    public void onClick(View v) {
        Dialog dialogToDismiss = dialog;
        // the value read here is not used
        int previewFlag = PictureExternalPreviewActivity.a;
        dialogToDismiss.dismiss();
    }

    public DialogDismissListener(CustomDialog _dialog) {
        dialog = _dialog;
    }
}
