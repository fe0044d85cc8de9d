/*
 * Receives callbacks from the WeChat open SDK. onCreate and onNewIntent each pass their intent to
 * handleIntent on the api held by the shared WeiXinPay, with this activity as the handler. onResp
 * turns a payment response into one call on WeiXinPay's listener, clears that listener, and closes
 * the activity.
 */
package com.brarorel.app.jpay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarorel.app.jpay.JPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取WeiXinPay实例
        if (WeiXinPay.getInstance(this) != null) {
            WeiXinPay.getInstance(this).api.handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this newer one.
        setIntent(intent);
        //获取WeiXinPay实例
        if (WeiXinPay.getInstance(this) != null) {
            WeiXinPay.getInstance(this).api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        //类型 5 为支付结果
        if (resp.getType() == 5 && WeiXinPay.getInstance(this) != null) {
            WeiXinPay pay = WeiXinPay.getInstance(this);
            int errCode = resp.errCode;
            String errStr = resp.errStr;
            JPay.JPayListener listener = pay.listener;
            if (listener != null) {
                // An errCode of 0 reports success, -1 reports onError with code 3 and the SDK's
                // errStr, and -2 reports a cancel. Any other code notifies nothing, but the
                // listener is still cleared.
                if (errCode == 0) {
                    listener.onSuccess();
                } else if (errCode == -1) {
                    listener.onError(3, errStr);
                } else if (errCode == -2) {
                    listener.onCancel();
                }
                // Clearing the listener means a repeated response cannot notify the same listener
                // a second time.
                pay.listener = null;
            }
            finish();
        }
    }
}
