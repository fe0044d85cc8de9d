/*
 * Routes a login response. State 200 hands the LoginData payload to the activity, and state 404
 * forwards the stored phone and password to the registration screen. Any other state shows the
 * server's message.
 */
package app.callback.impl;

import com.brarorel.app.activity.LoginActivity;
import com.brarorel.app.activity.RegisteredActivity;
import com.brarorel.app.data.LoginData;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;

/**
 * 登录注册返回事件
 * */
public final class LoginOrRegisterResponseListener implements OnResponseListener<ResponseData> {

    /**
     * phone and password are kept from construction so they can be forwarded when the response
     * state is 404.
     */
    private final LoginActivity activity;
    private final String phone;
    private final String password;

    public LoginOrRegisterResponseListener(LoginActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public final void onSuccess(final ResponseData response) {
        final String phone = this.phone;
        final String password = this.password;
        final ResponseData data = response;
        final int state = data.state;
        if (state != 200) {
            switch (state) {
                case 404:
                    // The login activity finishes right after registration starts, so it does not
                    // stay on the back stack under the new screen.
                    RegisteredActivity.start(activity.activity, 2, phone, password);
                    activity.finish();
                    break;
                default:
                    activity.showToast(data.msg);
                    break;
            }
        } else {
            // The raw ResponseData payload is cast to LoginData; a different payload type would
            // throw ClassCastException here.
            activity.handleLoginData(((LoginData) data.data));
        }
    }
}
