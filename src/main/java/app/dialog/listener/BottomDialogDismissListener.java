/*
 * When the bottom dialog is dismissed, its bottom sheet behavior is put back into the collapsed
 * state. If the dialog has no behavior, nothing is changed.
 */
package app.dialog.listener;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brarorel.app.dialog.BottomDialog;

public final class BottomDialogDismissListener implements DialogInterface.OnDismissListener {
    public final BottomDialog dialog;

    @Override
    
    public final void onDismiss(DialogInterface dialogInterface) {
        BottomSheetBehavior behavior = this.dialog.getBehavior();
        // getBehavior() may return null, and calling setState on null would throw while the dialog
        // closes.
        if (behavior != null) {
            // 4 = BottomSheetBehavior.STATE_COLLAPSED
            behavior.setState(4);
        }
    }

    public BottomDialogDismissListener(BottomDialog dialog) {
        this.dialog = dialog;
    }
}
