/*
 * Reloads the user list from the first page on pull-to-refresh, with the same listType-to-loader
 * mapping as load-more.
 */
package app.mine.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.mine.UserListPageFragment;

public final class UserListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserListPageFragment fragment;

    public UserListRefreshListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        UserListPageFragment f = this.fragment;
        // Page 1 makes the response listener replace the adapter data instead of appending; types
        // 2 and 3 both call loadUserRecords and differ only in the second argument.
        f.page = 1;
        switch (f.listType) {
            case 0:
                f.loadUserList(false, "");
                break;
            case 1:
                f.loadUserList(false, "fans");
                break;
            case 2:
                f.loadUserRecords(false, "");
                break;
            case 3:
                f.loadUserRecords(false, "1");
                break;
        }
    }
}
