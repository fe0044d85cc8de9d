/*
 * On click, starts RealVerifyActivity from MeetPage24Fragment's activity and then closes the
 * dialog held with it.
 */
package app.meet.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.meet.MeetPage24Fragment;

/**
 * Dismisses dialog and opens RealVerifyActivity in MeetPage24Fragment.
 */
public final class MeetPage24VerifyDismissListener implements View.OnClickListener {
    public final MeetPage24Fragment fragment;
    public final Dialog dialog;

    public MeetPage24VerifyDismissListener(MeetPage24Fragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MeetPage24Fragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        // fragment.activity is read at click time, not at construction, so the value current at
        // the tap is used.
        RealVerifyActivity.start(fragment.activity);
        dialog.dismiss();
    }
}
