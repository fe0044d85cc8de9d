package app.meet.listener;

import android.view.View;

import com.brarorel.app.meet.MeetPage22Fragment;

public final class MeetPage22ReloadClickListener implements View.OnClickListener {
    public final MeetPage22Fragment fragment;

    public MeetPage22ReloadClickListener(MeetPage22Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Invoked when a view is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // Retry from the error view with the current page. The error view appears only on page 1,
        // so page 1 is asked for again.
        fragment.requestList(true);
    }
}
