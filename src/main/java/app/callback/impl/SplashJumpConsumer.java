/*
 * Timer callback that leaves the splash screen. A stored userId sends the user to the main screen,
 * and an empty one sends them to login. The splash activity then finishes, so back does not return
 * to it.
 */
package app.callback.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.brarorel.app.MainActivity;
import com.brarorel.app.activity.LoginActivity;
import com.brarorel.app.activity.SplashActivity;
import com.brarorel.app.utils.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * 启动页跳转rx回调
 */
public final class SplashJumpConsumer implements Consumer<Long> {
    private final SplashActivity activity;

    public SplashJumpConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Long aLong) {
        if (!TextUtils.isEmpty((String) SPUtils.get("userId", ""))) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        activity.finish();
    }
}
