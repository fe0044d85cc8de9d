package com.brarorel.app.jpay.alipay;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs the Alipay SDK's pay call on JPay's worker thread (the SDK blocks until the payment ends)
 * and passes the result to Alipay on the main thread, where the listeners show toasts.
 */
public class AlipayPayRunnable implements Runnable {
    public final Alipay alipay;
    public final String payInfo;

    public AlipayPayRunnable(Alipay alipay, String payInfo) {
        this.alipay = alipay;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(alipay.activity);
        Map<String, String> result = payTask.payV2(payInfo, true);
        new Handler(Looper.getMainLooper()).post(() -> alipay.onPayResult(result));
    }
}
