/*
 * Passes the login payload to the activity's handleLoginData when the state is 200, and shows the
 * server's message for every other state.
 */
package app.callback.impl;

import com.brarorel.app.activity.LoginActivity;
import com.brarorel.app.data.LoginData;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;

public final class LoginResponseListener implements OnResponseListener<ResponseData<LoginData>> {

    private final LoginActivity activity;

    public LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final ResponseData<LoginData> response) {
        final ResponseData<LoginData> data = response;
        // Unlike LoginOrRegisterResponseListener, no state gets special handling here, so a 404
        // only produces a toast.
        if (data.state != 200) {
            activity.showToast(data.msg);
        } else {
            activity.handleLoginData(data.data);
        }
    }
}
