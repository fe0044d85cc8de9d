/*
 * Handles the response to saving profile edits on SBEditActivity. On success, it fetches the
 * account info again with from=mine and hands the result to EditSaveResponseListener. On failure,
 * it shows the server's message and stays on the screen. The save response is therefore handled
 * first, and the refetch result second.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.SBEditActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;
import java.util.Objects;

import app.util.CommonHelper;

public final class EditInfoResponseListener implements OnResponseListener {

    public final SBEditActivity editActivity;

    public EditInfoResponseListener(SBEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onSuccess(Object o) {
        SBEditActivity activity = editActivity;
        ResponseData responseData = (ResponseData) o;
        Objects.requireNonNull(activity);
        // A null response throws here, since isSuccess is called without a check.
        if (responseData.isSuccess()) {
            HashMap<String, String> params = CommonHelper.singletonHashMap("from", "mine");
            activity.netFactory.getAccountInfo(params, new ProgressObserver<>(
                    new EditSaveResponseListener(activity),
                    activity.activity,
                    true));
        } else {
            activity.showToast(responseData.msg);
        }
    }
}
