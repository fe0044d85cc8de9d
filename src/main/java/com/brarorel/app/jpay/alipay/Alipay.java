package com.brarorel.app.jpay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.brarorel.app.jpay.JPay;

import java.util.Map;

/**
 * 支付宝支付. JPay creates the shared instance, sets listener before each payment and runs the SDK
 * call in AlipayPayRunnable, which hands the SDK's result map back here on the main thread.
 */
public class Alipay {
    public static Alipay instance;
    public JPay.JPayListener listener;
    public Activity activity;

    public Alipay(Activity activity) {
        this.activity = activity;
    }

    /**
     * resultStatus "9000" reports success and "6001" a cancel. Other states are errors: 4 for
     * "8000" (result still being confirmed), 5 for "6002" (network error), 6 for any other.
     */
    public void onPayResult(Map<String, String> result) {
        JPay.JPayListener listener = this.listener;
        if (listener == null) {
            return;
        }
        String resultStatus = result.get("resultStatus");
        String memo = result.get("memo");
        if ("9000".equals(resultStatus)) {
            listener.onSuccess();
        } else if ("6001".equals(resultStatus)) {
            listener.onCancel();
        } else if ("8000".equals(resultStatus)) {
            listener.onError(4, TextUtils.isEmpty(memo) ? "支付结果确认中" : memo);
        } else if ("6002".equals(resultStatus)) {
            listener.onError(5, TextUtils.isEmpty(memo) ? "网络连接出错" : memo);
        } else {
            listener.onError(6, TextUtils.isEmpty(memo) ? "支付失败" : memo);
        }
        // Cleared so that a single payment result reaches the listener only once.
        this.listener = null;
    }
}
