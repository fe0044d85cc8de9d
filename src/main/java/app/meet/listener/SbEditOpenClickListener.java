/*
 * Click handler that opens SBEditActivity from the fragment's host activity and closes the dialog
 * holding the button. SwipedToVipListener attaches it to the second text button of its dialog.
 */
package app.meet.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.home.SBEditActivity;
import com.brarorel.app.meet.MeetSex11Fragment;

public final class SbEditOpenClickListener implements View.OnClickListener {
    public final MeetSex11Fragment fragment;
    public final Dialog dialog;

    public SbEditOpenClickListener(MeetSex11Fragment fragment, Dialog dialog) {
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
        Context activity = fragment.activity;
        int defaultValue = SBEditActivity.defaultValue;
        // An explicit Intent built with the host activity as the context, so no extra data is
        // passed to SBEditActivity.
        activity.startActivity(new Intent(activity, SBEditActivity.class));
        // Dismissed after startActivity, so the dialog does not stay on screen behind the new
        // activity.
        dialog.dismiss();
    }
}
