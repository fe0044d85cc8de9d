/*
 * Pull-to-refresh handler for MeetPage22Fragment that resets paging and requests the list again
 * from the first page.
 */
package app.meet.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.meet.MeetPage22Fragment;

public final class MeetPage22RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MeetPage22Fragment fragment;

    public MeetPage22RefreshListener(MeetPage22Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        MeetPage22Fragment fragment = this.fragment;
        // Page 1 makes MeetPage22ResponseListener replace the adapter data and refill dataList
        // rather than append.
        fragment.page = 1;
        fragment.requestList(true);
    }
}
