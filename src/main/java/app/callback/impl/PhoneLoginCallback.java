/*
 * Routes the user after the server answers a phone and code login. State 200 with login data leads
 * to the main screen if the profile is complete, or to the demand screen if it is not. State 404
 * passes the phone and code to RegisteredActivity with mode 2. Any other state shows the server
 * message. Every path that opens another screen also finishes the login activity.
 */
package app.callback.impl;

import com.brarorel.app.MainActivity;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.activity.PhoneLoginActivity;
import com.brarorel.app.activity.RegisteredActivity;
import com.brarorel.app.activity.SBDemandActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.LoginData;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.SPUtils;

public final class PhoneLoginCallback implements OnResponseListener {
    public final PhoneLoginActivity activity;
    public final String phone;
    public final String code;

    public PhoneLoginCallback(PhoneLoginActivity phoneLoginActivity, String str, String str2) {
        this.activity = phoneLoginActivity;
        this.phone = str;
        this.code = str2;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseActivity phoneLoginActivity = this.activity;
        String str = this.phone;
        String str2 = this.code;
        ResponseData responseData = (ResponseData) obj;
        int i = responseData.state;
        // State 200 with null data falls through to the login_error toast, and the login screen
        // stays open.
        if (i != 200) {
            if (i != 404) {
                phoneLoginActivity.showToast(responseData.msg);
                return;
            }
            // Unknown account: continue with registration
            RegisteredActivity.start(phoneLoginActivity.activity, 2, str, str2);
            phoneLoginActivity.finish();
            return;
        }
        LoginData loginData = (LoginData) responseData.data;
        if (loginData != null) {
            // The check is a string comparison with "1", so any other value counts as an
            // unfinished profile.
            if (loginData.getComplete().equals("1")) {
                SPUtils.put("userId", loginData.getUserId());
                // The static accountInfo is reset to null so no account data from before this
                // login stays there.
                ChaApplication.accountInfo = null;
                MainActivity.start(phoneLoginActivity.activity);
            } else {
                // For an unfinished profile, the userId is kept only in ChaApplication.tempUserId
                // and not in SPUtils.
                ChaApplication.tempUserId = loginData.getUserId();
                SBDemandActivity.start(phoneLoginActivity.activity);
            }
            phoneLoginActivity.finish();
            return;
        }
        phoneLoginActivity.showToast(phoneLoginActivity.getResources().getString(R.string.login_error));
    }
}
