/*
 * Advances the four-step SBDemandActivity flow after each step's server response. Steps 1 to 3
 * post a runnable to the UI thread that shows the next panel. Step 4 saves tempUserId as userId,
 * sets viewableCount, opens the main screen, clears accountInfo and finishes. A failed response
 * only shows the server's message.
 */
package app.callback.impl;

import com.brarorel.app.MainActivity;
import com.brarorel.app.activity.SBDemandActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.SPUtils;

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
            // A step value outside 1 to 4 succeeds silently and changes nothing.
            if (step == 1) {
                activity.runOnUiThread(new ShowTwoStepRunnable(activity));
            } else if (step == 2) {
                activity.runOnUiThread(new ThirdStepRunnable(activity));
            } else if (step == 3) {
                activity.runOnUiThread(new FourthStepRunnable(activity));
            } else if (step == 4) {
                // last step done: store the user and open the main page
                SPUtils.put("userId", ChaApplication.tempUserId);
                // Throws if sex is not a numeric string.
                ChaApplication.viewableCount = Integer.parseInt(activity.sex);
                // viewableCount is set before MainActivity starts, so if parsing sex throws, the
                // main screen never opens.
                MainActivity.start(activity.activity);
                ChaApplication.accountInfo = null;
                activity.finish();
            }
        } else {
            activity.showToast(responseData.msg);
        }
    }
}
