/*
 * Click handler for a dialog's verify button: it opens RealVerifyActivity from the fragment's host
 * activity and then dismisses the dialog.
 */
package app.meet.listener;

import android.app.Dialog;
import android.view.View;

import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.meet.MeetPage23Fragment;

public final class MeetPage23VerifyClickListener implements View.OnClickListener {
    public final MeetPage23Fragment fragment;
    /**
     * The dialog is held only so this click can close it; the listener never shows it.
     */
    public final Dialog dialog;

    public MeetPage23VerifyClickListener(MeetPage23Fragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Invoked when a view is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        // The activity is started first and the dialog dismissed after, so the dialog stays up
        // until the new screen has been requested.
        RealVerifyActivity.start(fragment.activity);
        dialog.dismiss();
    }
}
