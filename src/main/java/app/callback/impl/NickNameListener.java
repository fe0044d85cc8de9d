/*
 * Fills the nickname field in SBDemandActivity from the server's nickname, or shows the generic
 * app error when the response is null.
 */
package app.callback.impl;

import android.text.TextUtils;

import com.brarorel.app.R;
import com.brarorel.app.activity.SBDemandActivity;
import com.brarorel.app.data.NickNameData;
import com.brarorel.app.net.OnResponseListener;

/**
 * 获取昵称的回调
 */
public final class NickNameListener implements OnResponseListener<NickNameData> {
    private final SBDemandActivity activity;

    public NickNameListener(SBDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(NickNameData data) {
        if (data != null) {
            // An empty nickname leaves the field as it is. For a filled name, the cursor moves to
            // the end of the inserted text.
            if (!TextUtils.isEmpty(data.getNickname())) {
                activity.nike_name_ed.setText(data.getNickname());
                activity.nike_name_ed.setSelection(data.getNickname().length());
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
