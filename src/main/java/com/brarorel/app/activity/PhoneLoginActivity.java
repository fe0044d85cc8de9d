/*
 * Sends a trimmed 11-character phone to sendSmsCode. On submit it sends the phone and the typed
 * code to phoneLogin. Both requests go through ProgressObserver, and the listener classes named in
 * each call handle the responses. countDownTimer is not set here; onDestroy cancels it if it has
 * been set, so a running resend countdown does not outlive the screen.
 */
package com.brarorel.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.impl.PhoneCodeResponseListener;
import app.callback.impl.PhoneLoginCallback;

import com.brarorel.app.R;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

/**
 * Sign-in with the phone number and an SMS code; the code can be asked for again after 60 s. An
 * unknown phone goes on to registration.
 */
public class PhoneLoginActivity extends BaseActivity {

    public EditText phone_et;
    public EditText code_et;
    public TextView get_code_tv;
    public CountDownTimer countDownTimer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneLoginActivity.class));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_phone_login);
    }

    @Override
    public void initData() {
        phone_et = findViewById(R.id.phone_et);
        code_et = findViewById(R.id.code_et);
        get_code_tv = findViewById(R.id.get_code_tv);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        get_code_tv.setOnClickListener(v -> {
            String phone = phone_et.getText().toString().trim();
            // Only the length is checked before the SMS request goes out.
            if (phone.length() != 11) {
                showToast("请输入正确的手机号");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            // PhoneCodeResponseListener receives this activity, so it can reach get_code_tv and
            // countDownTimer.
            netFactory.sendSmsCode(params, new ProgressObserver<>(new PhoneCodeResponseListener(this), activity, true));
        });
        findViewById(R.id.login_tv).setOnClickListener(v -> {
            String phone = phone_et.getText().toString().trim();
            String code = code_et.getText().toString().trim();
            if (phone.length() != 11) {
                showToast("请输入正确的手机号");
            } else if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("code", code);
                // The callback also receives the phone and code, so it can use them after the
                // response arrives.
                netFactory.phoneLogin(params, new ProgressObserver<>(new PhoneLoginCallback(this, phone, code), activity, true));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until a countdown has been assigned, for example when no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
