/*
 * Opens a user's profile when a row in MeetPage22Fragment's list is tapped, taking the user id and
 * avatar from the tapped item.
 */
package app.meet.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.data.NormalListBean;
import com.brarorel.app.fragment.BaseFragment;
import com.brarorel.app.meet.MeetPage22Fragment;

public final class MeetPage22ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MeetPage22Fragment fragment;

    public MeetPage22ItemClickListener(MeetPage22Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BaseFragment fragment = this.fragment;
        // The item at the tapped position is taken as a NormalListBean, so the adapter must hold
        // only that type.
        NormalListBean normalListBean = (NormalListBean) baseQuickAdapter.getItem(i);

        // The "3" is passed unchanged as openUserProfile's first argument, followed by the item's
        // user id and avatar.
        fragment.openUserProfile("3", normalListBean.getUserId(), normalListBean.getAvatar());
    }
}
