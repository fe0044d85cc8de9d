// Stand-in for the Alipay app-payment SDK (alipaySdk): com.alipay.sdk.app.PayTask.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs an Alipay payment for a signed order string. There is no Alipay here to pay with, so every
 * payment ends cancelled (resultStatus "6001") unless a test has set another answer.
 */
public class PayTask {

    private static String answerStatus = "6001";
    private static String answerResult = "";
    private static String answerMemo = "用户中途取消";

    /** activity hosts the SDK's own pay screens, which this stand-in has none of. */
    public PayTask(Activity activity) {
    }

    /**
     * Pays orderInfo; call it off the main thread. The map holds the SDK's keys resultStatus,
     * result and memo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerStatus);
        result.put("result", answerResult);
        result.put("memo", answerMemo);
        return result;
    }

    /** For tests only: the answer later payments give. */
    public static void setResultForTest(String resultStatus, String result, String memo) {
        answerStatus = resultStatus;
        answerResult = result;
        answerMemo = memo;
    }
}
