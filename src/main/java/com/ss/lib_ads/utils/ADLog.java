/*
 * Writes one debug line under the tag "ADLog"; String.valueOf prints a null message as "null".
 */
package com.ss.lib_ads.utils;

import android.util.Log;

public class ADLog {
    public static void d(String msg) {
        Log.d("ADLog", String.valueOf(msg));
    }
}
