/*
 * On swipe-to-refresh, resets MeetPage12Fragment to page 1 and reloads it with loadData(true).
 */
package app.meet.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.meet.MeetPage12Fragment;

public final class MeetPage12RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MeetPage12Fragment fragment;

    public MeetPage12RefreshListener(MeetPage12Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        MeetPage12Fragment fragment = this.fragment;
        // With page at 1, MeetPage12ResponseListener replaces the adapters' data instead of
        // appending to it.
        fragment.page = 1;
        fragment.loadData(true);
    }
}
