/*
 * Shows the user's credit score screen. setLayout installs activity_sb_credits, and initData then
 * looks up the six TextViews, wires the back icon to CloseCreditsListener and requests the
 * credits. initData needs setLayout to have run first, because every findViewById reads that
 * layout.
 */
package com.brarorel.app.home;

import android.widget.TextView;

import app.home.callbacks.CloseCreditsListener;
import app.home.callbacks.CreditsResponseListener;

import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

/**
 * My credit score: the total and its five parts, from getCredits.
 */
public class SBCreditsActivity extends BaseActivity {

    public TextView total_tv;
    public TextView user_info_tv;
    public TextView home_tv;
    public TextView credit_tv;
    public TextView impression_tv;
    public TextView activity_tv;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sb_credits);
    }

    @Override
    public void initData() {
        // The lookups run before the request is sent, so the fields are assigned before the
        // response handler receives this activity.
        total_tv = findViewById(R.id.total_tv);
        user_info_tv = findViewById(R.id.user_info_tv);
        home_tv = findViewById(R.id.home_tv);
        credit_tv = findViewById(R.id.credit_tv);
        impression_tv = findViewById(R.id.impression_tv);
        activity_tv = findViewById(R.id.activity_tv);
        findViewById(R.id.iv_back).setOnClickListener(new CloseCreditsListener(this));
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map, and the result goes to CreditsResponseListener, which is
        // given this activity and so can reach the six public view fields.
        netFactory.getCredits(params, new ProgressObserver<>(new CreditsResponseListener(this), activity, true));
    }
}
