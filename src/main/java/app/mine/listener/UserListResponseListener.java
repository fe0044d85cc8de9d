/*
 * Applies a user-list page response to UserListPageFragment: page 1 replaces the adapter data and
 * refreshes the unlock view, later pages append or end paging, and only a null bean shows the
 * error toast.
 */
package app.mine.listener;

import com.brarorel.app.R;
import com.brarorel.app.data.UserListBean;
import com.brarorel.app.mine.UserListPageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class UserListResponseListener implements OnResponseListener {
    public final UserListPageFragment fragment;

    public UserListResponseListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        UserListBean list = (UserListBean) data;
        UserListPageFragment f = this.fragment;
        if (null != list) {
            if (f.page == 1) {
                // The inner list is tested here rather than up front, so a bean whose list is null
                // clears the adapter on page 1 instead of raising the error toast.
                if (null != list.getList() && list.getList().size() != 0) {
                    f.adapter.setNewData(list.getList());
                    f.updateUnlockView();
                } else {
                    f.adapter.setNewData(null);
                }
            } else {
                f.adapter.loadMoreComplete();
                // On a later page a null or empty list ends paging, after loadMoreComplete has
                // already cleared the loading state.
                if (null != list.getList() && list.getList().size() != 0) {
                    f.adapter.addData(list.getList());
                } else {
                    f.adapter.loadMoreEnd(false);
                }
            }
        } else {
            String str = f.getResources().getString(R.string.app_error);
            Toaster.show(f.activity, str);
        }
    }
}
