/*
 * Handles swipe-to-refresh on the blacklist screen by resetting paging to the first page and
 * loading it again.
 */
package app.callback.impl;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.activity.BlacklistActivity;

public final class BlacklistRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final BlacklistActivity activity;

    public BlacklistRefreshListener(BlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // The page counter is reset first so that it matches the page number passed to
        // loadBlacklist.
        activity.page = 1;
        activity.loadBlacklist(1, true);
    }
}
