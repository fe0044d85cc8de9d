/*
 * Starts an in-app payment through either WeChat Pay or Alipay and reports the outcome to a
 * JPayListener. getInstance keeps one shared object and updates its activity on every call. pay
 * then branches on the mode. The WeChat path parses six fields from a JSON string, sets up the
 * WeiXinPay singleton with the listener and an API handle, checks that the app is installed and
 * supported, and sends a PayReq. The Alipay path puts the activity and listener on the shared
 * Alipay instance and runs AlipayPayRunnable on a new thread.
 */
package com.brarorel.app.jpay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brarorel.app.jpay.alipay.Alipay;
import com.brarorel.app.jpay.alipay.AlipayPayRunnable;
import com.brarorel.app.jpay.wxpay.WeiXinPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPay {

    /**
     * Replaced by each getInstance call, so it always refers to the most recent caller.
     */
    public Activity activity;
    public static JPay instance;

    public JPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * Double-checked lazy singleton. Each call replaces the stored activity with the one passed,
     * so payments use the caller's current activity.
     */
    public static JPay getInstance(Activity activity) {
        if (instance == null) {
            synchronized (JPay.class) {
                if (instance == null) {
                    instance = new JPay(activity);
                }
            }
        }
        instance.activity = activity;
        return instance;
    }


    /**
     * Error codes sent from here: 1 when WeChat is missing or unsupported, 2 for bad WeChat input,
     * and 7 for null Alipay input. A null payMode throws NullPointerException at name(). Success
     * and cancel are not reported by this method.
     */
    public void pay(PayMode payMode, String payInfo, JPayListener listener) {
        // The modes are compared by name, which for these enum constants has the same effect as
        // equality.
        if (payMode.name().equalsIgnoreCase(PayMode.WXPAY.name())) {
            // 微信支付
            if (payInfo != null) {
                JSONObject json = null;
                try {
                    // Malformed JSON reports error 2 and returns before any SDK setup.
                    json = new JSONObject(payInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    //vo异常
                    listener.onError(2, "参数异常");
                    return;
                }
                // optString returns "" for absent keys, so a missing or empty field fails here;
                // for example, JSON without "sign" reports error 2.
                if (TextUtils.isEmpty(json.optString("appId")) || TextUtils.isEmpty(json.optString("partnerId")) || TextUtils.isEmpty(json.optString("prepayId"))
                        || TextUtils.isEmpty(json.optString("nonceStr")) || TextUtils.isEmpty(json.optString("timeStamp") )|| TextUtils.isEmpty(json.optString("sign"))) {
                    listener.onError(2, "参数异常");
                    return;
                }
                String appId = json.optString("appId");
                String partnerId = json.optString("partnerId");
                String prepayId = json.optString("prepayId");
                String nonceStr = json.optString("nonceStr");
                String timeStamp = json.optString("timeStamp");
                String sign = json.optString("sign");
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                        && !TextUtils.isEmpty(nonceStr) && !TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(sign)) {
                    // The listener and API handle are stored on the WeiXinPay singleton, where
                    // later code can reach them after the request is sent.
                    WeiXinPay payUtils = WeiXinPay.getInstance(activity);
                    payUtils.listener = listener;
                    Context context = payUtils.context;
                    IWXAPI api = WXAPIFactory.createWXAPI(context, null, true);
                    payUtils.api = api;
                    // The API is registered with the appId from the payment JSON, not a fixed
                    // value.
                    api.registerApp(appId);
                    boolean isInstallWechat = false;
                    PackageManager pm = payUtils.context.getPackageManager();
                    // Looks for the com.tencent.mm package among the installed apps, in addition
                    // to the SDK's own install check below.
                    List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
                    if (packageInfos != null) {
                        for (int i = 0; i < packageInfos.size(); i++) {
                            if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                                isInstallWechat = true;
                                break;
                            }
                        }
                    }
                    // 微信已安装且其 API 版本不低于 570425345
                    boolean IsPaySupported = isInstallWechat && payUtils.api.isWXAppInstalled() && payUtils.api.getWXAppSupportAPI() >= 570425345;
                    if (!IsPaySupported) {
                        listener.onError(1, "未安装微信或者微信版本过低");
                    } else {
                        PayReq payReq = new PayReq();
                        payReq.appId = appId;
                        payReq.partnerId = partnerId;
                        payReq.prepayId = prepayId;
                        // A fixed package value, the one the WeChat Pay SDK expects for app
                        // payments.
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = nonceStr;
                        payReq.timeStamp = timeStamp;
                        payReq.sign = sign;
                        // Only hands the request to WeChat; the result arrives later through the
                        // SDK, not as a return value here.
                        payUtils.api.sendReq(payReq);
                    }
                } else {
                    //vo异常
                    listener.onError(2, "参数异常");
                }
            } else {
                //vo异常
                listener.onError(2, "参数异常");
            }
        } else if (payMode.name().equalsIgnoreCase(PayMode.ALIPAY.name())) {
            // 支付宝支付
            if (payInfo != null) {
                Activity currentActivity = this.activity;
                // Creates the shared Alipay instance with this object's activity if none exists
                // yet, and gives an existing instance this activity.
                if (Alipay.instance == null) {
                    synchronized (Alipay.class) {
                        if (Alipay.instance == null) {
                            Alipay.instance = new Alipay(currentActivity);
                        }
                    }
                }
                Alipay ali_pay = Alipay.instance;
                ali_pay.activity = currentActivity;
                // The listener is stored on the shared instance, so a later pay call replaces it.
                ali_pay.listener = listener;

                Runnable payRunnable = new AlipayPayRunnable(ali_pay, payInfo);
                // The runnable runs on a fresh thread, so its work is kept off the caller's
                // thread.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                listener.onError(7, "参数异常");
            }
        }
    }


    /**
     * Callbacks for a payment's outcome; in this class, only onError is called directly.
     */
    public interface JPayListener {

        void onSuccess();

        void onCancel();

        void onError(int errCode, String message);

    }

    /**
     * Selects the provider in pay, which matches on the constant's name.
     */
    public enum PayMode {

        WXPAY,
        ALIPAY

    }
}
