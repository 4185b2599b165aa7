/*
 * A single shared instance reads and writes typed values in the running application's "sp_utils"
 * preferences, looked up again on each call. Boolean and int writes use commit and finish before
 * returning; the long write uses apply and returns at once.
 */
package com.ss.fire.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.fire.SmoSdkApplication;

/**
 * The game's stored settings and counters, in the running application's preferences.
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getinstance() {
        return instance;
    }

    /**
     * The platform caches the preferences object for each file name, so looking it up on every
     * call does not reload the file.
     */
    private SharedPreferences preferences() {
        return SmoSdkApplication.getInstance().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putBooleanCommit(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }

    public int getInt(String key) {
        // An unset key reads as 0.
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public void putIntCommit(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    /**
     * apply updates the in-memory values at once and saves to disk later, so a getLong right after
     * already sees the new value.
     */
    public void putLongApply(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }
}
