/*
 * Opens an in-app web page for the agreement when a view on the splash screen is clicked, passing
 * the app's channel id as a query parameter.
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.SplashActivity;
import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.utils.ChannelUtil;

public final class AgreementClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public AgreementClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The channel id is read at click time and concatenated into the query string without any
        // encoding.
        WebViewActivity.start(activity, "\u7528\u6237\u534f\u8bae",
                "http://www.agreement.example/protocol?channelId=" + ChannelUtil.getChannelId(activity));
    }
}
