package com.brarorel.app.meet;

import android.view.View;

import com.brarorel.app.activity.RealVerifyActivity;

public class MeetPage23VerifyPromptClickListener implements View.OnClickListener {
    public final MeetPage23NewUserAdapter outer$1;

    public MeetPage23VerifyPromptClickListener(MeetPage23NewUserAdapter outer$1) {
        this.outer$1 = outer$1;
    }

    @Override
    public void onClick(View v) {
        RealVerifyActivity.start(outer$1.mContext);
    }
}
