/*
 * On click, closes the dialog given at construction; no fragment state changes.
 */
package app.meet.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.meet.MeetSex11Fragment;

/**
 * Dismisses the given dialog.
 */
public final class MeetSex11DialogDismissListener implements View.OnClickListener {
    public final MeetSex11Fragment fragment;
    public final Dialog dialog;

    public MeetSex11DialogDismissListener(MeetSex11Fragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MeetSex11Fragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        // dismiss is called without a null check, so dialog must be non-null.
        dialog.dismiss();
    }
}
