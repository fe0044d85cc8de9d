/*
 * Returns a device id, building and caching a DeviceInfo under a class-level lock on the first
 * call that has a context, or a fixed id when none exists.
 */
package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.common.util.StringUtils;

public class UTDevice {
    @Deprecated
    public static String getUtdid(Context context) {
        DeviceInfo deviceInfo = DeviceInfoCache.cached;
        DeviceInfo result;
        // Reading and filling the cache in one lock stops two threads from each creating a
        // DeviceInfo.
        synchronized (DeviceInfoCache.class) {
            result = DeviceInfoCache.cached;
            if (result == null) {
                // A null context leaves the cache empty, so a later call with a context can still
                // fill it.
                if (context != null) {
                    deviceInfo = DeviceInfoCache.createDeviceInfo(context);
                    DeviceInfoCache.cached = deviceInfo;
                } else {
                    deviceInfo = null;
                }
                result = deviceInfo;
            }
        }
        // Fall back to a fixed placeholder id when no device info is available
        return (result == null || StringUtils.isEmpty(result.utdid)) ? "ffffffffffffffffffffffff" : result.utdid;
    }
}
