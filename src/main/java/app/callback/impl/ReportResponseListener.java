/*
 * Handles the reply to a report submission. On success it shows a confirmation toast and closes
 * the report screen; otherwise it shows the server's message.
 */
package app.callback.impl;

import com.brarorel.app.activity.ReportActivity;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

/**
 * 获取举报的数据
 * */
public final class ReportResponseListener implements OnResponseListener<ResponseData> {

    private final ReportActivity activity;

    public ReportResponseListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final ResponseData response) {
        final ResponseData data = response;
        if (data.isSuccess()) {
            Toaster.show(activity.getApplicationContext(), "举报成功");
            // The screen finishes only on success, so a failed report keeps the report screen
            // open.
            activity.finish();
        } else {
            activity.showToast(data.msg);
        }
    }
}
