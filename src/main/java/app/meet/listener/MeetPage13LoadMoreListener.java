/*
 * When the adapter asks for more rows, moves MeetPage13Fragment to the next page and requests it
 * with loadData(false).
 */
package app.meet.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.meet.MeetPage13Fragment;

public final class MeetPage13LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MeetPage13Fragment fragment;

    public MeetPage13LoadMoreListener(MeetPage13Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        MeetPage13Fragment fragment = this.fragment;
        // MeetPage13ResponseListener lowers page again if this page fails, for example from 3 back
        // to 2.
        fragment.page++;
        fragment.loadData(false);
    }
}
