/*
 * When the adapter asks for more rows, moves MeetPage21Fragment to the next page and requests it
 * with loadData(false).
 */
package app.meet.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.meet.MeetPage21Fragment;

public final class MeetPage21LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MeetPage21Fragment fragment;

    public MeetPage21LoadMoreListener(MeetPage21Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        MeetPage21Fragment fragment = this.fragment;
        // page is raised before loadData is called, for example from 1 to 2.
        fragment.page++;
        fragment.loadData(false);
    }
}
