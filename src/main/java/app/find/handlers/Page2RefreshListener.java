/*
 * On a swipe-to-refresh, sets FindPage2Fragment's page back to 1 before calling loadData(true), so
 * page is 1 during that call even after load-more steps have raised it.
 */
package app.find.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.find.FindPage2Fragment;

public final class Page2RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FindPage2Fragment fragment;

    public Page2RefreshListener(FindPage2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.page = 1;
        fragment.loadData(true);
    }
}
