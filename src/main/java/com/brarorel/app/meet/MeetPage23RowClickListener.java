/*
 * Row click that opens the user's profile with code "3" when vipLevelCode is "2" or the bound
 * position is 0 to 9. Otherwise it shows the fragment's verify guide, which matches the rows the
 * adapter leaves unmasked.
 */
package com.brarorel.app.meet;

import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.NormalListBean;

public class MeetPage23RowClickListener implements View.OnClickListener {
    public final MeetPage23NewUserAdapter adapter;
    public final int position;
    public final NormalListBean bean;

    public MeetPage23RowClickListener(MeetPage23NewUserAdapter adapter, int position, NormalListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (ChaApplication.vipLevelCode.equals("2") || position <= 9) {
            adapter.fragment.openUserProfile("3", bean.getUserId(), bean.getAvatar());
        } else {
            adapter.fragment.showVerifyGuide(ChaApplication.accountInfo);
        }
    }
}
