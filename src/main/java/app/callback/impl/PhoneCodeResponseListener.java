/*
 * Handles the reply to a verification-code request. Success starts a countdown on the phone login
 * screen, and failure shows the server's message.
 */
package app.callback.impl;

import com.brarorel.app.activity.PhoneLoginActivity;
import com.brarorel.app.activity.PhoneLoginCodeCountDownTimer;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;

/**
 * 发送验证码返回事件
 * */
public final class PhoneCodeResponseListener implements OnResponseListener<ResponseData> {

    private final PhoneLoginActivity activity;

    public PhoneCodeResponseListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final ResponseData response) {
        final ResponseData data = response;
        if (data.isSuccess()) {
            // The timer gets 60000 and 1000, in milliseconds a 60-second span ticking once per
            // second. The started timer goes into countDownTimer and replaces any earlier one.
            activity.countDownTimer = new PhoneLoginCodeCountDownTimer(activity, 60000L, 1000L).start();
        } else {
            activity.showToast(data.msg);
        }
    }
}
