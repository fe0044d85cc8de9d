/*
 * Restarts the home feed on pull to refresh.
 */
package app.home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.home.Home2PageFragment;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Home2PageFragment homeFragment;

    public HomeRefreshListener(Home2PageFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        Home2PageFragment fragment = homeFragment;
        // page is set to 1 before the loadNews(true) call, so that call sees the first page.
        fragment.page = 1;
        fragment.loadNews(true);
    }
}
