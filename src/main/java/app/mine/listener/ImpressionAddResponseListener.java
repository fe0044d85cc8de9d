/*
 * Handles the reply to an add-impression request: on success it shows a confirmation toast and
 * reloads the first page, otherwise it shows the server's message.
 */
package app.mine.listener;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.mine.ImpressionActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class ImpressionAddResponseListener implements OnResponseListener {
    public final ImpressionActivity activity;

    public ImpressionAddResponseListener(ImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ImpressionActivity activity = this.activity;
        // obj must be a non-null ResponseData, since isSuccess is called on it directly.
        ResponseData responseData = (ResponseData) obj;

        if (responseData.isSuccess()) {
            Toaster.show(activity.getApplicationContext(), "添加成功");
            // Passes page 1 explicitly and leaves activity.page as it was.
            activity.loadImpressions(1, false);
            return;
        }
        activity.showToast(responseData.msg);
    }
}
