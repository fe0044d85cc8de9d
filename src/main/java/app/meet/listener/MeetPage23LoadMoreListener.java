package app.meet.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.meet.MeetPage23Fragment;

public final class MeetPage23LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MeetPage23Fragment fragment;

    public MeetPage23LoadMoreListener(MeetPage23Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        MeetPage23Fragment fragment = this.fragment;
        // Incremented first, so loadPage(false) asks for the next page, e.g. page 2 after the
        // first.
        fragment.page++;
        fragment.loadPage(false);
    }
}
