/*
 * Pull-to-refresh handler that sets the fragment's page to 1 and then calls loadList(true).
 * RetryClickListener does the same reload without the page reset.
 */
package app.find.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.find.FindPage1Fragment;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FindPage1Fragment fragment;

    public SwipeRefreshListener(FindPage1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.page = 1;
        fragment.loadList(true);
    }
}
