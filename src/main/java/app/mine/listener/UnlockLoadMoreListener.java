/*
 * Load-more handler for UnlockFragment that advances the page and requests it in append mode.
 */
package app.mine.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.mine.UnlockFragment;

public final class UnlockLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final UnlockFragment fragment;

    public UnlockLoadMoreListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        UnlockFragment fragment = this.fragment;
        // Raised before loadUnlocks(false), so UnlockResponseListener sees a page above 1 and
        // appends.
        fragment.page++;
        fragment.loadUnlocks(false);
    }
}
