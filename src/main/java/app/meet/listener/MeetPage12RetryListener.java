/*
 * Reloads MeetPage12Fragment with loadData(true) on tap. It leaves page alone, since it is
 * attached only after a page 1 failure.
 */
package app.meet.listener;

import android.view.View;

import com.brarorel.app.meet.MeetPage12Fragment;

public final class MeetPage12RetryListener implements View.OnClickListener {
    public final MeetPage12Fragment fragment;

    public MeetPage12RetryListener(MeetPage12Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadData(true);
    }
}
