/*
 * Stateless response handler shared through INSTANCE that casts the reply to ResponseData and
 * reads its success flag.
 */
package app.mine.listener;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.mine.PrivacyProActivity;
import com.brarorel.app.net.OnResponseListener;

public final class PrivacyProSuccessListener implements OnResponseListener {
    public static final PrivacyProSuccessListener INSTANCE = new PrivacyProSuccessListener();

    @Override
    public final void onSuccess(Object obj) {
        // obj must be a non-null ResponseData, since isSuccess is called on it.
        ResponseData responseData = (ResponseData) obj;
        int defaultStatus = PrivacyProActivity.DEFAULT_STATUS;
        responseData.isSuccess();
    }
}
