package com.bytedance.hume.readapk;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * Stand-in for the channel SDK, which can't be had: it reads the channel written into the
 * installed APK, here the zip comment of the file at the package's code path.
 */
public class HumeSDK {

    /**
     * The channel, or empty when there is none or the APK can't be read.
     */
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
