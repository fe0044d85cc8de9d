/*
 * Handles taps on an adapter row. When ChaApplication.userId equals "0" it opens
 * VipPrivilegeActivity from fragment.activity; otherwise it opens the tapped user's profile
 * through openUserProfile with code "3".
 */
package app.meet.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.NormalListBean;
import com.brarorel.app.meet.MeetPage12Fragment;
import com.brarorel.app.mine.VipPrivilegeActivity;

/**
 * VIP guide adapter click — redirects to VipPrivilegeActivity or user profile.
 */
public final class MeetPage12VipItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MeetPage12Fragment fragment;

    public MeetPage12VipItemClickListener(MeetPage12Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MeetPage12Fragment fragment = this.fragment;
        // The row is cast to NormalListBean before the userId check, so a row of another type
        // throws ClassCastException even in the "0" case.
        NormalListBean bean = (NormalListBean)baseQuickAdapter.getItem(i);
        if(ChaApplication.userId.equals("0")){
            VipPrivilegeActivity.start(fragment.activity);
        }else{
            fragment.openUserProfile("3",bean.getUserId(),bean.getAvatar());
        }
    }
}
