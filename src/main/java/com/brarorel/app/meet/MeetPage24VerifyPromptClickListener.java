/*
 * Opens RealVerifyActivity with the adapter's context when the verify prompt in the VIP list is
 * tapped, whichever row it sits on.
 */
package com.brarorel.app.meet;

import android.view.View;

import com.brarorel.app.activity.RealVerifyActivity;

public class MeetPage24VerifyPromptClickListener implements View.OnClickListener {
    public final MeetPage24VipUserAdapter adapter;

    public MeetPage24VerifyPromptClickListener(MeetPage24VipUserAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RealVerifyActivity.start(adapter.mContext);
    }
}
