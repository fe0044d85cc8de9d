/*
 * Pull-to-refresh handler for MeetPage21Fragment that resets paging and reloads the list from the
 * start.
 */
package app.meet.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.meet.MeetPage21Fragment;

public final class MeetPage21RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MeetPage21Fragment fragment;

    public MeetPage21RefreshListener(MeetPage21Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        MeetPage21Fragment fragment = this.fragment;
        // Page must be 1 before loadData(true) so MeetPage21ResponseListener takes its replace
        // branch instead of appending or running load-more logic.
        fragment.page = 1;
        fragment.loadData(true);
    }
}
