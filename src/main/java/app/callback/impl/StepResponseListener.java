package app.callback.impl;

import com.brarorel.app.MainActivity;
import com.brarorel.app.activity.SBDemandActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.SPUtils;

/**
 * Advances registration by one step after the server accepts the current one.
 */
public final class StepResponseListener implements OnResponseListener {

    public final SBDemandActivity activity;
    public final int step;

    public StepResponseListener(SBDemandActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void onSuccess(Object data) {
        ResponseData responseData = (ResponseData) data;
        if (responseData.isSuccess()) {
            // Any step outside 1 to 4 does nothing, even on success.
            if (step == 1) {
                activity.runOnUiThread(new ShowTwoStepRunnable(activity));
            } else if (step == 2) {
                activity.runOnUiThread(new ShowThreeStepRunnable(activity));
            } else if (step == 3) {
                activity.runOnUiThread(new ShowFourStepRunnable(activity));
            } else if (step == 4) {
                // last step done: store the user and open the main page
                SPUtils.put("userId", ChaApplication.userId);
                // Throws if userType is not a numeric string.
                ChaApplication.userType = Integer.parseInt(activity.userType);
                MainActivity.start(activity.mActivity);
                // The registration data is cleared only after the main page is started.
                ChaApplication.registerInfo = null;
                activity.finish();
            }
        } else {
            activity.showToast(responseData.msg);
        }
    }
}
