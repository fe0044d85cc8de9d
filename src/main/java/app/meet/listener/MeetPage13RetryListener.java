/*
 * Reloads MeetPage13Fragment with loadData(true) on tap. It leaves page alone, since it is
 * attached only after a page 1 failure.
 */
package app.meet.listener;

import android.view.View;

import com.brarorel.app.meet.MeetPage13Fragment;

public final class MeetPage13RetryListener implements View.OnClickListener {
    public final MeetPage13Fragment fragment;

    public MeetPage13RetryListener(MeetPage13Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadData(true);
    }
}
