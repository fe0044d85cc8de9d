/*
 * Handles the server reply to a SexActivity submission, where the type says which step was sent.
 * On success, type 1 posts SexStepRunnable and type 2 posts SexStepThreeRunnable to the UI thread,
 * while type 3 calls finishRegistration directly. Failure shows the server message for every type.
 */
package app.callback.impl;

import com.brarorel.app.activity.SexActivity;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;

public final class SexResponseHandler implements OnResponseListener {
    public final SexActivity activity;
    public final int type;

    public SexResponseHandler(SexActivity sexActivity, int i) {
        this.activity = sexActivity;
        this.type = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        SexActivity sexActivity = this.activity;
        int i = this.type;
        ResponseData responseData = (ResponseData) obj;
        if (responseData.isSuccess()) {
            if (i == 1) {
                sexActivity.runOnUiThread(new SexStepRunnable(sexActivity));
            } else if (i == 2) {
                sexActivity.runOnUiThread(new SexStepThreeRunnable(sexActivity));
            } else if (i == 3) {
                sexActivity.finishRegistration();
            }
        } else {
            sexActivity.showToast(responseData.msg);
        }
    }
}
