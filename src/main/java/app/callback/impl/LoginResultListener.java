/*
 * Handles the login response. A complete profile saves the user id to preferences and opens the
 * main screen. An incomplete one keeps the id only in memory and opens the SBDemandActivity form.
 * In both cases the register screen closes.
 */
package app.callback.impl;

import com.brarorel.app.MainActivity;
import com.brarorel.app.R;
import com.brarorel.app.activity.RegisteredActivity;
import com.brarorel.app.activity.SBDemandActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.LoginData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.SPUtils;

/**
 * 登录请求结果回调
 */
public final class LoginResultListener implements OnResponseListener<LoginData> {
    private final RegisteredActivity activity;

    public LoginResultListener(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginData data) {
        if (data != null) {
            String ms = data.getComplete();
            // Only the value "1" counts as complete; any other value routes to the form.
            if (ms.equals("1")) {
                SPUtils.put("userId", data.getUserId());
                ChaApplication.accountInfo = null;
                MainActivity.start2(activity.activity);
            } else {
                ChaApplication.tempUserId = data.getUserId();
                SBDemandActivity.start(activity.activity);
            }
            activity.finish();
        } else {
            // A null response leaves the screen open and shows the login error text.
            activity.showToast(activity.getResources().getString(R.string.login_error));
        }
    }
}
