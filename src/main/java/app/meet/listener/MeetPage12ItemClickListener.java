/*
 * Opens a user profile when a list row is tapped. It passes the row's user id and avatar, with the
 * fixed code "3", to MeetPage12Fragment.openUserProfile.
 */
package app.meet.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.data.NormalListBean;
import com.brarorel.app.meet.MeetPage12Fragment;

/**
 * Adapter item click — launches user profile.
 */
public final class MeetPage12ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MeetPage12Fragment fragment;

    public MeetPage12ItemClickListener(MeetPage12Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MeetPage12Fragment fragment = this.fragment;
        // The item at position i must be a NormalListBean; any other type throws
        // ClassCastException.
        NormalListBean bean = (NormalListBean)baseQuickAdapter.getItem(i);
        fragment.openUserProfile("3",bean.getUserId(),bean.getAvatar());
    }
}
