/*
 * Static helpers over the "lib_ads" preferences file, reached through the context kept by Init.
 * Reads fall back to 0, false or the empty string, and each write commits before returning. Until
 * Init has run, mContext is null and every accessor throws NullPointerException, so Init must come
 * first.
 */
package com.ss.lib_ads.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ads layer's stored values, in one preferences file; Init comes first.
 */
public class SPUtils {
    private static Context mContext;

    public static void Init(Context context) {
        // The application context is kept instead of the context passed in, so an activity handed
        // here is not held by the static field.
        mContext = context.getApplicationContext();
    }

    private static SharedPreferences preferences() {
        return mContext.getSharedPreferences("lib_ads", Context.MODE_PRIVATE);
    }

    public static long GetDataLong(String key) {
        return preferences().getLong(key, 0);
    }

    public static void SaveDataLong(String key, long value) {
        preferences().edit().putLong(key, value).commit();
    }

    public static boolean GetDataBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void SaveDataBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }

    /**
     * An unset key gives "" rather than null, so callers can use the result without a null check.
     */
    public static String GetDataString(String key) {
        return preferences().getString(key, "");
    }

    public static void SaveDataString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }
}
