package com.brarorel.app.meet;

import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.NormalListBean;

public class MeetPage23RowClickListener implements View.OnClickListener {
    public final MeetPage23NewUserAdapter outer$1;
    public final int position;
    public final NormalListBean bean;

    public MeetPage23RowClickListener(MeetPage23NewUserAdapter outer$1, int position, NormalListBean bean) {
        this.outer$1 = outer$1;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (ChaApplication.vipLevelCode.equals("2") || position <= 9) {
            outer$1.fragment.openUserProfile("3", bean.getUserId(), bean.getAvatar());
        } else {
            outer$1.fragment.showVerifyGuide(ChaApplication.accountInfo);
        }
    }
}
