package com.brarorel.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel number of this build: the manifest meta-data UMENG_CHANNEL (the key
 * the Umeng SDK reads too) when it is a number, otherwise DEFAULT_CHANNEL.
 */
public class ChannelUtil {

    public static final String CHANNEL_KEY = "UMENG_CHANNEL";
    public static final int DEFAULT_CHANNEL = 1;

    public static int getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                return Integer.parseInt(String.valueOf(info.metaData.get(CHANNEL_KEY)).trim());
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            return DEFAULT_CHANNEL;
        }
        return DEFAULT_CHANNEL;
    }

    public static int getChannelId(Context context) {
        return getChannel(context);
    }
}
