/*
 * Reloads MeetPage24Fragment with loadData(true) on tap. It leaves page alone, since it is
 * attached only after a page 1 failure.
 */
package app.meet.listener;

import android.view.View;

import com.brarorel.app.meet.MeetPage24Fragment;

public final class MeetPage24RetryListener implements View.OnClickListener {
    public final MeetPage24Fragment fragment;

    public MeetPage24RetryListener(MeetPage24Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadData(true);
    }
}
