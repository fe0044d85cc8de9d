package com.brarorel.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarorel.app.application.ChaApplication;

/**
 * App-wide key/value store in one SharedPreferences file. get and put read and write through the
 * application context; values are String, Integer or Boolean, and get returns the type of its
 * default.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs(ChaApplication.appContext).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Returns a Boolean for a Boolean default, an Integer for an Integer default, otherwise a
     * String.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs(ChaApplication.appContext);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
