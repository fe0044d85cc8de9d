/*
 * Handles the reply to a blacklist request from FindDetailActivity. On success it shows a fixed
 * toast and finishes the activity; on failure it toasts the server's msg and leaves the screen
 * open.
 */
package app.find.handlers;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class BlacklistResponseListener implements OnResponseListener {
    public final FindDetailActivity activity;

    public BlacklistResponseListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        // A null reply would throw at isSuccess(), since only a cast comes before it.
        ResponseData data = (ResponseData) object;
        if (data.isSuccess()) {
            Toaster.show(activity.getApplicationContext(), "\u62c9\u9ed1\u6210\u529f");
            activity.finish();
        } else {
            activity.showToast(data.msg);
        }
    }
}
