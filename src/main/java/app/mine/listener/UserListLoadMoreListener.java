/*
 * Asks for the next user-list page when the adapter reaches its end, calling the loader that
 * matches the fragment's listType.
 */
package app.mine.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.mine.UserListPageFragment;

public final class UserListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final UserListPageFragment fragment;

    public UserListLoadMoreListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        UserListPageFragment f = this.fragment;
        // The page is raised before the request so the response listener sees page > 1 and
        // appends; a listType outside 0 to 3 still raises the page but sends nothing.
        f.page += 1;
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
