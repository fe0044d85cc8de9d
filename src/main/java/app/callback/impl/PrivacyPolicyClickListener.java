/*
 * Click listener that opens the privacy policy page in WebViewActivity, with the current channel
 * id added to the page address as the channelId parameter.
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.SplashActivity;
import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.utils.ChannelUtil;

/**
 * 隐私协议按钮点击的回调
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public PrivacyPolicyClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WebViewActivity.start(activity, "隐私政策",
                "http://www.host.example/privacy?channelId=" + ChannelUtil.getChannelId(activity));
    }
}
