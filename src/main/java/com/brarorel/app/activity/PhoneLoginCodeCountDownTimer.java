package com.brarorel.app.activity;

/**
 * The resend countdown of the SMS code on the phone sign-in.
 */
public class PhoneLoginCodeCountDownTimer extends RegisteredActivity.CodeCountDownTimer {

    public PhoneLoginCodeCountDownTimer(PhoneLoginActivity activity, long millisInFuture, long countDownInterval) {
        super(activity.get_code_tv, millisInFuture, countDownInterval);
    }
}
