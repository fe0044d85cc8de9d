// Stand-in for the Umeng share SDK (share-core): com.umeng.socialize.PlatformConfig.
package com.umeng.socialize;

/**
 * The app keys of the share platforms.
 */
public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;
    private static String qqZoneId;
    private static String qqZoneKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
