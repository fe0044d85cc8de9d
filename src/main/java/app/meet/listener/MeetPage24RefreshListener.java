/*
 * On swipe-to-refresh, resets MeetPage24Fragment to page 1 and reloads it with loadData(true).
 */
package app.meet.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.meet.MeetPage24Fragment;

public final class MeetPage24RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MeetPage24Fragment fragment;

    public MeetPage24RefreshListener(MeetPage24Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        MeetPage24Fragment fragment = this.fragment;
        // With page at 1, MeetPage24ResponseListener replaces the adapter's rows instead of
        // appending to them.
        fragment.page = 1;
        fragment.loadData(true);
    }
}
