/*
 * On swipe-to-refresh, resets MeetPage13Fragment to page 1 and reloads it with loadData(true).
 */
package app.meet.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.meet.MeetPage13Fragment;

public final class MeetPage13RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MeetPage13Fragment fragment;

    public MeetPage13RefreshListener(MeetPage13Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        MeetPage13Fragment fragment = this.fragment;
        // With page at 1, MeetPage13ResponseListener replaces listAdapter's rows instead of
        // appending to them.
        fragment.page = 1;
        fragment.loadData(true);
    }
}
