package app.meet.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.meet.MeetPage23Fragment;

/**
 * Closes the given dialog. It holds no fragment reference, so it fits any dialog's close view.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Invoked when a view is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int defaultValue = MeetPage23Fragment.defaultValue;
        dialog.dismiss();
    }
}
