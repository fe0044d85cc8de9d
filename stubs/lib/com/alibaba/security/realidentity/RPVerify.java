// Stand-in for the Aliyun real-person verification SDK (RPSDK): com.alibaba.security.realidentity.RPVerify.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts a real-person verification. The face check needs the SDK's camera screens, which this
 * stand-in does not have, so every verification ends not passed (AUDIT_NOT) unless a test has set
 * another answer.
 */
public class RPVerify {

    private static Context appContext;
    private static RPResult answerResult = RPResult.AUDIT_NOT;
    private static String answerCode = "-1";
    private static String answerMessage = "real-person verification is not available on this device";

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Ends the verification of token; the listener hears the answer on the main thread. */
    public static void startByNative(Context context, String token, RPEventListener listener) {
        final RPResult result = answerResult;
        final String code = answerCode;
        final String message = answerMessage;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(result, code, message));
    }

    /** For tests only: the answer later verifications give. */
    public static void setResultForTest(RPResult result, String code, String msg) {
        answerResult = result;
        answerCode = code;
        answerMessage = msg;
    }
}
