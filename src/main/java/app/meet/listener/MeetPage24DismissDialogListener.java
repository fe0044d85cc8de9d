/*
 * Closes the dialog given at construction when the bound view is clicked. No fragment state
 * changes.
 */
package app.meet.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.meet.MeetPage24Fragment;

/**
 * Dismiss the given dialog.
 */
public final class MeetPage24DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public MeetPage24DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int state = MeetPage24Fragment.DEFAULT_VALUE;
        // dismiss is called without a null check, so dialog must be non-null.
        dialog.dismiss();
    }
}
