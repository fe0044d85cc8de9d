/*
 * When the adapter asks for more rows, moves MeetPage12Fragment to the next page and requests it
 * with loadData(false).
 */
package app.meet.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.meet.MeetPage12Fragment;

public final class MeetPage12LoadMoreAltListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MeetPage12Fragment fragment;

    public MeetPage12LoadMoreAltListener(MeetPage12Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        MeetPage12Fragment fragment = this.fragment;
        // MeetPage12ResponseListener lowers page again if this page fails, for example from 3 back
        // to 2.
        fragment.page++;
        fragment.loadData(false);
    }
}
