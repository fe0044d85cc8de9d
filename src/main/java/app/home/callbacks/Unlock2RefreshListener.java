/*
 * On swipe refresh, resets page to 1 before loading with refresh on, so Unlock2LoadListener
 * replaces the rows.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.home.Unlock2Fragment;

public final class Unlock2RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Unlock2Fragment fragment;

    public Unlock2RefreshListener(Unlock2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.page = 1;
        fragment.loadData(true);
    }

}
