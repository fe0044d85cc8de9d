/*
 * Closes the dialog passed in at construction when the bound view is clicked, without touching any
 * fragment.
 */
package app.meet.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.meet.MeetSex11Fragment;

/**
 * Dismisses the given dialog.
 */
public final class MeetSex11CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public MeetSex11CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int zero = MeetSex11Fragment.ZERO;
        // dismiss is called without a check, so dialog must be non-null.
        dialog.dismiss();
    }
}
