/*
 * Handles the reply to a report from the detail page. On success it shows a thank-you toast
 * through the application context, so the toast is not tied to the activity being finished, and
 * closes the page. On failure it shows the server message and keeps the page open.
 */
package app.find.handlers;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class ReportResponseListener implements OnResponseListener {
    public final FindDetailActivity activity;

    public ReportResponseListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        FindDetailActivity activity = this.activity;
        ResponseData response = (ResponseData) result;
        if (response.isSuccess()) {
            Toaster.show(activity.getApplicationContext(), "举报已提交，感谢你的反馈");
            activity.finish();
        } else {
            activity.showToast(response.msg);
        }
    }
}
