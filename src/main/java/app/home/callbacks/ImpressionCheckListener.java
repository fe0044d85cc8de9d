package app.home.callbacks;

import android.text.TextUtils;

import com.brarorel.app.R;
import com.brarorel.app.data.ImpressionListBean;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.home.SBImpressionActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.DialogUtils;

/**
 * Decides from the impression-list reply requested by SBHomeImpressionClickListener whether to
 * open the impression screen or show a dialog.
 */
public final class ImpressionCheckListener implements OnResponseListener {

    public final SBHomeActivity activity;

    public ImpressionCheckListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ImpressionListBean respBean = (ImpressionListBean) obj;
        if (respBean != null) {
            // Only the exact string "1" opens SBImpressionActivity for the activity's oppositeId
            // and accountInfo. Null, empty or any other value shows dialog 3, whose confirm goes
            // to ProfileRefreshSureListener.
            if (!TextUtils.isEmpty(respBean.getUnlocked()) &&
                    respBean.getUnlocked().equals("1")) {
                SBImpressionActivity.start(activity.activity, activity.oppositeId, activity
                        .accountInfo);
            } else {
                DialogUtils.showDialog(activity.activity, 3, new ProfileRefreshSureListener(activity));
            }
        } else {
            // A null reply only shows the error string.
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }

}
