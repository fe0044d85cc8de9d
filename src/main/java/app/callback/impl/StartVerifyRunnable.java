/*
 * Starts real-name verification: it shows only the second step layout of RealVerifyActivity and
 * launches the RPVerify native flow with the token from the activity's verify data, reporting
 * events to a VerifyEventListener.
 */
package app.callback.impl;

import android.view.View;

import com.alibaba.security.realidentity.RPVerify;
import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.data.ApplyVerifyData;

/**
 * 开始认证运行回调
 */
public final class StartVerifyRunnable implements Runnable {
    private final RealVerifyActivity activity;

    public StartVerifyRunnable(RealVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.one_step_ll.setVisibility(View.GONE);
        activity.second_step_ll.setVisibility(View.VISIBLE);
        activity.third_step_ll.setVisibility(View.GONE);
        // verifyData must be set before this runs, because its token is read here.
        ApplyVerifyData code = activity.verifyData;
        RPVerify.startByNative(activity, code.getVerifyToken(), new RealVerifyActivity.VerifyEventListener(activity, code));
    }
}
