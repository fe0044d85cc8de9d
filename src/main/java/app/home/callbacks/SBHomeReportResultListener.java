/*
 * Handles the reply to a user report. On success it toasts the thank-you message and closes the
 * home screen; on failure it shows the server message and stays.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class SBHomeReportResultListener  implements OnResponseListener {

    public final SBHomeActivity activity;

    public SBHomeReportResultListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseData respData = (ResponseData) obj;
        if (respData.isSuccess()) {
            // The application context is used because the activity finishes right after.
            Toaster.show(activity.getApplicationContext(), "举报已提交，感谢你的反馈");
            activity.finish();
        } else {
            activity.showToast(respData.msg);
        }
    }

}
