/*
 * Click listener that finishes the splash activity it was built with, closing that screen instead
 * of moving on.
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.SplashActivity;

/**
 * 退出程序点击回调
 */
public final class FinishClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public FinishClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
