/*
 * Handles the server reply to a verification application. A failed state or null data shows the
 * server message. Success stores the ApplyVerifyData on the activity and posts StartVerifyRunnable
 * to the UI thread.
 */
package app.callback.impl;

import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.data.ApplyVerifyData;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;

public final class RealVerifyResponseHandler implements OnResponseListener {
    public final RealVerifyActivity activity;

    public RealVerifyResponseHandler(RealVerifyActivity realVerifyActivity) {
        this.activity = realVerifyActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        RealVerifyActivity realVerifyActivity = this.activity;
        ResponseData responseData = (ResponseData) obj;
        if (!responseData.isSuccess() || responseData.data == null) {
            realVerifyActivity.showToast(responseData.msg);
            return;
        }
        // verifyData is assigned before the runnable is posted, so it is already in place when
        // that runnable runs.
        realVerifyActivity.verifyData = (ApplyVerifyData) responseData.data;
        realVerifyActivity.runOnUiThread(new StartVerifyRunnable(realVerifyActivity));
    }
}
