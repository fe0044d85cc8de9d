package app.meet.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.meet.MeetPage23Fragment;

public final class MeetPage23RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MeetPage23Fragment fragment;

    public MeetPage23RefreshListener(MeetPage23Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        MeetPage23Fragment fragment = this.fragment;
        // Back to page 1 before loadPage(true), so a refresh always starts from the first page.
        fragment.page = 1;
        fragment.loadPage(true);
    }
}
