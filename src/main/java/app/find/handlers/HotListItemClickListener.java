/*
 * Opens the profile of the tapped hot-list user by passing type "3", the user id and the avatar to
 * FindHomeFragment.openUserProfile. The item is cast to HotListData, so the adapter must hold that
 * type.
 */
package app.find.handlers;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.data.HotListData;
import com.brarorel.app.find.FindHomeFragment;

public final class HotListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FindHomeFragment fragment;

    public HotListItemClickListener(FindHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HotListData item = (HotListData) adapter.getItem(position);
        fragment.openUserProfile("3", item.getUserId(), item.getAvatar());
    }
}
