/*
 * Handles the reply to a report submission. On success it shows a confirmation toast through the
 * application context and finishes the report screen. On failure it shows the server message and
 * keeps the screen open.
 */
package app.callback.impl;

import com.brarorel.app.activity.ReportActivity;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class ReportCallback implements OnResponseListener {
    public final ReportActivity activity;

    public ReportCallback(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ReportActivity reportActivity = this.activity;
        ResponseData responseData = (ResponseData) obj;
        if (responseData.isSuccess()) {
            Toaster.show(reportActivity.getApplicationContext(), "举报成功");
            reportActivity.finish();
            return;
        }
        reportActivity.showToast(responseData.msg);
    }
}
