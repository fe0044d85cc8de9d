/*
 * Calls MeetPage23Fragment.loadPage(true) on tap. It leaves page unchanged, since it is attached
 * only after a page 1 failure.
 */
package app.meet.listener;

import android.view.View;

import com.brarorel.app.meet.MeetPage23Fragment;

public final class MeetPage23RetryListener implements View.OnClickListener {
    public final MeetPage23Fragment fragment;

    public MeetPage23RetryListener(MeetPage23Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadPage(true);
    }
}
