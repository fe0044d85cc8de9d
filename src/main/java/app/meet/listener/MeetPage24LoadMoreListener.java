/*
 * When the adapter asks for more rows, moves MeetPage24Fragment to the next page and requests it
 * with loadData(false).
 */
package app.meet.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.meet.MeetPage24Fragment;

public final class MeetPage24LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MeetPage24Fragment fragment;

    public MeetPage24LoadMoreListener(MeetPage24Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        MeetPage24Fragment fragment = this.fragment;
        // MeetPage24ResponseListener lowers page again if this page fails, for example from 3 back
        // to 2.
        fragment.page++;
        fragment.loadData(false);
    }
}
