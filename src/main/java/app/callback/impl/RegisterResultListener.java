/*
 * Handles the verification code request: on success it starts a countdown on the register screen,
 * otherwise it shows the server message.
 */
package app.callback.impl;

import com.brarorel.app.activity.RegisteredActivity;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;

/**
 * 请求结果回调，成功后开始倒计时
 */
public final class RegisterResultListener implements OnResponseListener<ResponseData> {
    private final RegisteredActivity activity;

    public RegisterResultListener(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ResponseData r) {
        if (r.isSuccess()) {
            // 60000 ms in total with 1000 ms ticks gives a 60 second countdown updated once per
            // second. The started timer is stored on the activity.
            activity.countDownTimer = new RegisteredActivity.CodeCountDownTimer(activity, 60000L, 1000L).start();
        } else {
            activity.showToast(r.msg);
        }
    }
}
