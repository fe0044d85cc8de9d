// Stand-in for RongCloud IMLib 5.x io.rong.common.RLog: the error log line, written to logcat.
package io.rong.common;

import android.util.Log;

public class RLog {

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
