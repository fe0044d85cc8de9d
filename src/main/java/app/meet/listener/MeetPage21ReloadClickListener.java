package app.meet.listener;

import android.view.View;

import com.brarorel.app.meet.MeetPage21Fragment;

/**
 * Retry action for the error view. It calls loadData(true) and leaves the fragment's page
 * unchanged.
 */
public final class MeetPage21ReloadClickListener implements View.OnClickListener {
    public final MeetPage21Fragment fragment;

    public MeetPage21ReloadClickListener(MeetPage21Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Invoked when a view is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        fragment.loadData(true);
    }
}
