/*
 * Handles the result of submitting an impression: success shows a confirmation toast and closes
 * SBImpressionActivity, and failure shows the server's message and keeps the screen open.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.SBImpressionActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

import java.util.Objects;

public final class ImpressionSubmitListener implements OnResponseListener {

    public final SBImpressionActivity impressionActivity;

    public ImpressionSubmitListener(SBImpressionActivity impressionActivity) {
        this.impressionActivity = impressionActivity;
    }

    @Override
    public void onSuccess(Object o) {
        SBImpressionActivity activity = impressionActivity;
        ResponseData responseData = (ResponseData) o;
        Objects.requireNonNull(activity);
        if (responseData.isSuccess()) {
            // The application context keeps the toast independent of the activity that finishes
            // next.
            Toaster.show(activity.getApplicationContext(), "评价成功");
            activity.finish();
        } else {
            activity.showToast(responseData.msg);
        }
    }
}
