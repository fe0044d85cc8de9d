/*
 * Opens the tapped user's profile from the user list, except when listType is not 0 and the global
 * user id is "0", where it flags a reload and loads page 1 instead.
 */
package app.mine.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.HistoryListBean;
import com.brarorel.app.mine.UserListPageFragment;

public final class UserListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final UserListPageFragment fragment;

    public UserListItemClickListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserListPageFragment f = this.fragment;
        if (f.listType != 0 && ChaApplication.userId.equals("0")) {
            f.needReload = true;
            f.loadPage(1);
        } else {
            // Rows are read as HistoryListBean, and their sex, id and avatar go to openUserProfile
            // in that order.
            HistoryListBean item = (HistoryListBean) adapter.getItem(position);
            f.openUserProfile(item.getSex(), item.getUserId(), item.getAvatar());
        }
    }
}
