/*
 * Screen that registers an account. start packs mode, phone and password into the intent, and
 * initData binds the views and wires the back, get-code and register buttons. Each request button
 * checks the trimmed form and sends it as a string map through netFactory with a progress
 * observer. The nested timer disables the get-code button while it counts down, and onDestroy
 * cancels any timer held in countDownTimer.
 */
package com.brarorel.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.impl.LoginResultListener;
import app.callback.impl.RegisterResultListener;

import com.brarorel.app.R;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

/**
 * Registration with the phone number, an SMS code and a password. Mode 2 comes from a sign-in
 * with an unknown phone and brings the phone and the password typed there.
 */
public class RegisteredActivity extends BaseActivity {

    public EditText phone_et;
    public EditText code_et;
    public EditText password_et;
    public TextView get_code_tv;
    /**
     * Stays null until a timer is assigned, which is why onDestroy checks it before cancelling.
     */
    public CountDownTimer countDownTimer;

    /**
     * Only mode 2 makes initData copy phone and password into the fields; a null phone or password
     * is passed on as it is.
     */
    public static void start(Context context, int mode, String phone, String password) {
        Intent intent = new Intent(context, RegisteredActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_registered);
    }

    @Override
    public void initData() {
        phone_et = findViewById(R.id.phone_et);
        code_et = findViewById(R.id.code_et);
        password_et = findViewById(R.id.password_et);
        get_code_tv = findViewById(R.id.get_code_tv);
        // A missing mode reads as 1, so the fields are prefilled only when a caller passes 2.
        if (getIntent().getIntExtra("mode", 1) == 2) {
            phone_et.setText(getIntent().getStringExtra("phone"));
            password_et.setText(getIntent().getStringExtra("password"));
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        get_code_tv.setOnClickListener(v -> {
            String phone = phone_et.getText().toString().trim();
            // Only the length is checked: any 11 characters after trimming pass, and anything else
            // shows the toast and sends no request.
            if (phone.length() != 11) {
                showToast("请输入正确的手机号");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            netFactory.sendSmsCode(params, new ProgressObserver<>(new RegisterResultListener(this), activity, true));
        });
        findViewById(R.id.register_tv).setOnClickListener(v -> {
            String phone = phone_et.getText().toString().trim();
            String code = code_et.getText().toString().trim();
            String password = password_et.getText().toString().trim();
            // Checks run phone, then code, then password; only the first failure is shown, and
            // nothing is sent until all three pass.
            if (phone.length() != 11) {
                showToast("请输入正确的手机号");
            } else if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("code", code);
                // The password is sent trimmed, so spaces at either end are dropped.
                params.put("password", password);
                netFactory.register(params, new ProgressObserver<>(new LoginResultListener(this), activity, true));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The resend countdown of the SMS code: the button shows the seconds left and is enabled
     * again at the end.
     */
    public static class CodeCountDownTimer extends CountDownTimer {
        private final TextView button;

        /**
         * Reads get_code_tv, so it must be built after initData has bound the views; the button is
         * disabled as soon as the timer is constructed, before start is called.
         */
        public CodeCountDownTimer(RegisteredActivity activity, long millisInFuture, long countDownInterval) {
            this(activity.get_code_tv, millisInFuture, countDownInterval);
        }

        protected CodeCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.button = button;
            button.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 59,400 ms left shows "59s".
            button.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Enabling the button again lets a new code be requested.
            button.setEnabled(true);
            button.setText("获取验证码");
        }
    }
}
