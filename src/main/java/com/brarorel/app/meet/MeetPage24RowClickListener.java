/*
 * Handles a tap on a row of the VIP user list: the row either opens the verify guide or opens the
 * user's profile with code "3", the user id and the avatar.
 */
package com.brarorel.app.meet;

import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.NormalListBean;

public class MeetPage24RowClickListener implements View.OnClickListener {
    public final int position;
    public final NormalListBean bean;
    public final MeetPage24VipUserAdapter adapter;

    public MeetPage24RowClickListener(MeetPage24VipUserAdapter adapter, int position, NormalListBean bean) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Positions count from 0, so for users whose vipLevelCode is not "2", rows 0 to 5 open
        // normally and row 6 onward opens the guide, matching the masked rows of
        // MeetPage24VipUserAdapter.
        if(!ChaApplication.vipLevelCode.equals("2") && position > 5) {
            adapter.fragment.showVerifyGuide(ChaApplication.accountInfo);
        } else
            adapter.fragment.openUserProfile("3", bean.getUserId(), bean.getAvatar());
    }
}
