/*
 * When the user agrees to the privacy terms, this initialises the RongIM client and the app SDK,
 * records the agreement in preferences under user_private_agree, then asks the splash activity to
 * continue after its delay.
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.SplashActivity;
import com.brarorel.app.application.MySDK;
import com.brarorel.app.utils.SPUtils;

import io.rong.imkit.RongIM;

/**
 * 同意隐私协议按钮点击的回调
 */
public final class AgreePrivacyClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public AgreePrivacyClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RongIM.init(activity.getApplication(), "YOUR_RONG_APP_KEY", true);
        MySDK.init(activity);
        SPUtils.put("user_private_agree", "is_agree");
        activity.enterAfterDelay();
    }
}
