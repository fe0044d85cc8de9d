/*
 * Handles a loading-data response by storing it both globally and on the activity, then opening
 * the tag popup with its impression list.
 */
package app.mine.listener;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.mine.ImpressionActivity;
import com.brarorel.app.net.OnResponseListener;

public final class ImpressionDataResponseListener implements OnResponseListener {
    public final ImpressionActivity activity;

    public ImpressionDataResponseListener(ImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ImpressionActivity activity = this.activity;
        LoadingData loadingData = (LoadingData) obj;

        // A null response leaves earlier loading data in place and shows no popup.
        if (loadingData != null) {
            // Stored in the app-wide static as well as on the activity, so other screens can read
            // the same data.
            ChaApplication.loadingData = loadingData;
            activity.loadingData = loadingData;
            activity.showTagPopup(loadingData.getImpression());
        }
    }
}
