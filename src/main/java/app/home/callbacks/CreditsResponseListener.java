/*
 * Handles the credits result for SBCreditsActivity: a non-null CreditsBean is handed to a
 * CreditsDisplayRunnable on the UI thread, and a null one shows the generic app_error message.
 */
package app.home.callbacks;

import com.brarorel.app.R;
import com.brarorel.app.data.CreditsBean;
import com.brarorel.app.home.SBCreditsActivity;
import com.brarorel.app.home.CreditsDisplayRunnable;
import com.brarorel.app.net.OnResponseListener;

public final class CreditsResponseListener implements OnResponseListener {

    public final SBCreditsActivity creditsActivity;

    public CreditsResponseListener(SBCreditsActivity creditsActivity) {
        this.creditsActivity = creditsActivity;
    }

    @Override
    public void onSuccess(Object o) {
        SBCreditsActivity activity = creditsActivity;
        CreditsBean bean = (CreditsBean) o;
        if (bean != null) {
            // runOnUiThread runs the runnable at once if already on the UI thread and otherwise
            // queues it there.
            activity.runOnUiThread(new CreditsDisplayRunnable(activity, bean));
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
