/*
 * Three ways to sign in share this screen. One-tap sign-in asks the carrier SDK for a token and
 * posts it to login; if no token comes, only a toast points to phone sign-in. The form needs an
 * 11-character phone and a non-empty password before it calls loginOrRegister, and that listener
 * also receives the phone and password. The phone and code sign-in opens its own screen.
 * handleLoginData routes the signed-in user in both of its branches and always finishes this
 * screen.
 */
package com.brarorel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import app.callback.impl.LoginOrRegisterResponseListener;
import app.callback.impl.LoginResponseListener;

import com.brarorel.app.MainActivity;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.LoginData;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.SPUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import java.util.HashMap;

/**
 * Sign-in: the carrier's one-tap sign-in, the phone and password form (an unknown phone goes on
 * to registration), and the way to the phone and SMS code sign-in.
 */
public class LoginActivity extends BaseActivity {

    public PhoneNumberAuthHelper authHelper;
    public EditText phone_et;
    public EditText password_et;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {
        phone_et = findViewById(R.id.phone_et);
        password_et = findViewById(R.id.password_et);
        // The helper and its token listener are set up once per initData, before any one-tap click
        // can use them.
        authHelper = PhoneNumberAuthHelper.getInstance(activity, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String token) {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", token);
                netFactory.login(params, new ProgressObserver<>(new LoginResponseListener(LoginActivity.this), activity, true));
            }

            @Override
            public void onTokenFailed(String ret) {
                showToast("本机号码一键登录不可用，请使用手机号登录");
            }
        });
        // 5000 is the token request timeout in milliseconds.
        findViewById(R.id.one_key_login_tv).setOnClickListener(v -> authHelper.getLoginToken(activity, 5000));
        findViewById(R.id.phone_login_tv).setOnClickListener(v -> PhoneLoginActivity.start(activity));
        findViewById(R.id.login_tv).setOnClickListener(v -> {
            String phone = phone_et.getText().toString().trim();
            String password = password_et.getText().toString().trim();
            // Only the length is checked, so any 11 characters get past this test.
            if (phone.length() != 11) {
                showToast("请输入正确的手机号");
            } else if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("password", password);
                netFactory.loginOrRegister(params, new ProgressObserver<>(new LoginOrRegisterResponseListener(this, phone, password), activity, true));
            }
        });
    }

    /**
     * A complete profile stores the user and opens the tabs; otherwise the three-part form
     * (SexActivity, which stores the id held in memory at its end) goes on with the onboarding.
     */
    public void handleLoginData(LoginData data) {
        if (data.getComplete().equals("1")) {
            SPUtils.put("userId", data.getUserId());
            // Drops the account info held in memory from before this sign-in.
            ChaApplication.accountInfo = null;
            MainActivity.start(activity);
        } else {
            // The id is only held in memory here; SexActivity stores it at the end of the form.
            ChaApplication.tempUserId = data.getUserId();
            startActivity(new Intent(activity, SexActivity.class));
        }
        // Runs after either branch, so the user cannot go back to this screen.
        finish();
    }
}
