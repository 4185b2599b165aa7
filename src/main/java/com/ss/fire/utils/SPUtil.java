/*
 * Writes and reads single values in one app-private preferences file, picking the typed accessor
 * from the runtime class of the value or of the default. put and get must use the same type for a
 * key, since SharedPreferences throws ClassCastException when a key is read as a type other than
 * the one it was stored as.
 */
package com.ss.fire.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored values of the types Boolean, Integer, Long, Float and String, in one preferences file.
 */
public class SPUtil {
    /**
     * Name of the preferences file shared by put and get; changing it orphans every value already
     * stored.
     */
    public static final String FILE_NAME = "sp_util";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so a null value
            // becomes the string "null" and comes back only for a String default.
            editor.putString(key, String.valueOf(value));
        }
        // commit writes to disk before returning, so this blocks the calling thread until the file
        // is saved.
        editor.commit();
    }

    /**
     * The stored value of the default's type, or the default when unset.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default also reaches this line and gives null for an unset key; a default of any
        // type not listed, such as Double, makes this cast throw ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }
}
