package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * The process-wide DeviceInfo (UTDevice fills cached under this class's lock). The utdid is 24
 * Base64 characters made once at random and kept in SharedPreferences.
 */
public class DeviceInfoCache {

    private static final String PREFS_FILE = "utdid";
    private static final String PREFS_KEY = "utdid";

    public static DeviceInfo cached;

    public static DeviceInfo createDeviceInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String utdid = prefs.getString(PREFS_KEY, null);
        if (utdid == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            utdid = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString(PREFS_KEY, utdid).apply();
        }
        DeviceInfo info = new DeviceInfo();
        info.utdid = utdid;
        return info;
    }
}
