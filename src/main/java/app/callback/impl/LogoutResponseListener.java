/*
 * Handles the logout response on the settings screen. On success the logout work is posted through
 * LogoutRunnable; otherwise the server message is toasted.
 */
package app.callback.impl;

import com.brarorel.app.activity.SettingActivity;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;

public final class LogoutResponseListener implements OnResponseListener {

    public final SettingActivity activity;

    public LogoutResponseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        ResponseData responseData = (ResponseData) data;
        if (responseData.isSuccess()) {
            // LogoutRunnable is posted with runOnUiThread instead of being run inline, so its work
            // happens on the main thread.
            activity.runOnUiThread(new LogoutRunnable(activity));
        } else {
            activity.showToast(responseData.msg);
        }
    }
}
