/*
 * Handles the cancelAccount reply. On success it shows a confirmation toast and hands the local
 * sign-out to LogoutRunnable on the UI thread; otherwise it shows the server's message.
 */
package app.callback.impl;

import com.brarorel.app.activity.SettingActivity;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class LogoutResponseListener2 implements OnResponseListener<ResponseData> {

    private final SettingActivity activity;

    public LogoutResponseListener2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final ResponseData response) {
        final ResponseData data = response;
        if (data.isSuccess()) {
            Toaster.show(activity.getApplicationContext(), "注销成功");
            // runOnUiThread runs the runnable at once when already on the UI thread and posts it
            // otherwise, so the screen change always happens on that thread.
            activity.runOnUiThread(new LogoutRunnable(activity));
        } else {
            activity.showToast(data.msg);
        }
    }
}
