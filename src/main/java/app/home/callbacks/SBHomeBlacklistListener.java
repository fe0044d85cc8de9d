/*
 * Handles the reply to blacklisting the user shown on the home screen. On success it toasts and
 * closes the screen; otherwise it shows the server message and stays.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class SBHomeBlacklistListener  implements OnResponseListener {

    public final SBHomeActivity activity;

    public SBHomeBlacklistListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseData respData = (ResponseData) obj;
        if (respData.isSuccess()) {
            // The toast is shown with the application context rather than the activity, which
            // finishes on the next line.
            Toaster.show(activity.getApplicationContext(), "拉黑成功");
            activity.finish();
        } else {
            activity.showToast(respData.msg);
        }
    }

}
