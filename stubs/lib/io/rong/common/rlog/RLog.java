// Stand-in for RongCloud IMLib 5.x io.rong.common.rlog.RLog: the debug log line, written to logcat.
package io.rong.common.rlog;

import android.util.Log;

public class RLog {

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }
}
