/*
 * Opens the real-person verification screen from the adapter's context. Every row gets this
 * listener, but verify_ll is visible only at index 9 for levels other than "2".
 */
package com.brarorel.app.meet;

import android.view.View;

import com.brarorel.app.activity.RealVerifyActivity;

public class MeetPage23VerifyPromptClickListener implements View.OnClickListener {
    public final MeetPage23NewUserAdapter adapter;

    public MeetPage23VerifyPromptClickListener(MeetPage23NewUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RealVerifyActivity.start(adapter.mContext);
    }
}
