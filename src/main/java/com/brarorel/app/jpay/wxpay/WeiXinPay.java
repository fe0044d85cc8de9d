/*
 * Keeps one process-wide WeiXinPay in a static field. Its api decodes WeChat intents, and its
 * listener waits for the payment outcome. getInstance creates the object once, under a lock on the
 * class.
 */
package com.brarorel.app.jpay.wxpay;

import android.content.Context;

import com.brarorel.app.jpay.JPay;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信充值
 */
public class WeiXinPay {
    public static WeiXinPay instance;
    public JPay.JPayListener listener;
    public IWXAPI api;
    public Context context;

    public WeiXinPay(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the same object, given the context they pass.
     */
    public static WeiXinPay getInstance(Context context) {
        if (instance == null) {
            synchronized (WeiXinPay.class) {
                if (instance == null) {
                    instance = new WeiXinPay(context);
                }
            }
        }
        // Runs on every call, so the object always holds the context from the most recent caller.
        instance.context = context;
        return instance;
    }

}
