/*
 * Pull-to-refresh handler for UnlockFragment that resets paging and reloads from the first page.
 */
package app.mine.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.mine.UnlockFragment;

public final class UnlockRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UnlockFragment fragment;

    public UnlockRefreshListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        UnlockFragment fragment = this.fragment;
        // Page 1 makes UnlockResponseListener replace the list rather than append to it.
        fragment.page = 1;
        fragment.loadUnlocks(true);
    }
}
