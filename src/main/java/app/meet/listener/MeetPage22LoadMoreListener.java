/*
 * Load-more handler for MeetPage22Fragment that moves to the next page and requests it in append
 * mode.
 */
package app.meet.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.meet.MeetPage22Fragment;

public final class MeetPage22LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MeetPage22Fragment fragment;

    public MeetPage22LoadMoreListener(MeetPage22Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        MeetPage22Fragment fragment = this.fragment;
        // Incremented before requestList(false), so after page 1 this asks for page 2;
        // MeetPage22ResponseListener decrements it again if that page fails.
        fragment.page++;
        fragment.requestList(false);
    }
}
