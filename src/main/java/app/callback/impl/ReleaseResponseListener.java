/*
 * Handles the response to publishing from the release screen. On success it raises the app-wide
 * feedReleased flag, shows a toast and finishes the screen; otherwise it shows the server's
 * message.
 */
package app.callback.impl;

import com.brarorel.app.activity.ReleaseActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class ReleaseResponseListener implements OnResponseListener {

    public final ReleaseActivity activity;

    public ReleaseResponseListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        ResponseData responseData = (ResponseData) data;
        if (responseData.isSuccess()) {
            // The flag is static on ChaApplication and is set before the screen finishes, so code
            // that reads it afterwards sees true.
            ChaApplication.feedReleased = true;
            Toaster.show(activity.getApplicationContext(), "\u53d1\u5e03\u6210\u529f");
            activity.finish();
        } else {
            activity.showToast(responseData.msg);
        }
    }
}
