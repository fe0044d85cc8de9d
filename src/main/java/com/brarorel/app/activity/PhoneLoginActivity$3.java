package com.brarorel.app.activity;

/**
 * The resend countdown of the SMS code on the phone sign-in.
 */
public class PhoneLoginActivity$3 extends RegisteredActivity.CodeCountDownTimer {

    public PhoneLoginActivity$3(PhoneLoginActivity activity, long millisInFuture, long countDownInterval) {
        super(activity.get_code_tv, millisInFuture, countDownInterval);
    }
}
