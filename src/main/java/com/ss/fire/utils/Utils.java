/*
 * Process-wide helpers: they hold the Activity passed to Init, gate logging on DEBUG_ENABLE, and
 * check permissions according to device and target SDK. They also find the current process name
 * and resolve a channel id. All posting goes through one Handler bound to the main looper.
 */
package com.ss.fire.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import com.bytedance.hume.readapk.HumeSDK;

import java.util.List;

public class Utils {
    /**
     * When non-empty, getChannelId returns this value without any lookup.
     */
    public static String mChannel = "";
    public static Activity unityActivity;
    /**
     * Created at class load on the main looper, so posted runnables run on the UI thread
     * regardless of the calling thread.
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Activity getUnityActivity() {
        return unityActivity;
    }

    public static String uTag = "wj_smo";
    /**
     * Logging through i, w and e is off by default, because a static boolean starts as false.
     */
    public static boolean DEBUG_ENABLE;

    public static void i(String info) {
        if (DEBUG_ENABLE) {
            Log.i(uTag, info);
        }
    }

    public static void w(String info) {
        if (DEBUG_ENABLE) {
            Log.w(uTag, info);
        }
    }

    public static void e(String info) {
        if (DEBUG_ENABLE) {
            Log.e(uTag, info);
        }
    }

    public static void Init(Activity unityActivity_)
    {
        unityActivity = unityActivity_;
    }

    public static void Trace(String msg)
    {
        // The Throwable is created only to capture the current stack for the log and is never
        // thrown.
        Throwable ex = new Throwable();
        String strace = Log.getStackTraceString(ex);
        Log.d(uTag, msg + "trace:" + strace);
    }

    /**
     * Returns 0 when granted and -1 otherwise; below API 23 it always returns 0. If the package
     * lookup fails, the target stays 0, so the PermissionChecker path is used.
     */
    public static int CheckSelfPermission(Context context, String permission) {
        int iTargetSdk = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            iTargetSdk = applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (iTargetSdk >= Build.VERSION_CODES.M) {
                int checkpermission = context.checkSelfPermission(permission);
                granted = (checkpermission == PackageManager.PERMISSION_GRANTED);
            } else {
                int checkpermission = PermissionChecker.checkSelfPermission(context, permission);
                granted = (checkpermission == PermissionChecker.PERMISSION_GRANTED);
            }
        }
        Utils.i("CheckSelfPermission:" + permission + " grant=" + String.valueOf(granted) + " SDK_INIT=" + String.valueOf(Build.VERSION.SDK_INT) + " targetSdkVersion" + String.valueOf(iTargetSdk));
        if (!granted) {
            return -1;
        }
        return 0;
    }

    public static void showToast(String msg) {
    }

    public static long getCurTime(){
        // Seconds since the epoch, with the milliseconds truncated.
        return System.currentTimeMillis()/1000;
    }

    /**
     * Matches this process's pid against the running processes; returns "" for a null context, a
     * null list or no match.
     */
    public static String getProcessName(Context cxt) {
        if (cxt == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return "";
    }

    /**
     * Order: cached mChannel first, then the HumeSDK channel if non-empty, else the APP_CHANNEL
     * meta-data value. Any exception, such as a missing meta-data bundle, ends in "default".
     */
    public static String getChannelId(Context context) {
        if (!TextUtils.isEmpty(mChannel)) {
            Log.i("Utils", "APP_CHANNEL mChannel:" + mChannel);
            return mChannel;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("APP_CHANNEL");
            Log.i("Utils", "APP_CHANNEL:" + channel);
            String humeChannel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(humeChannel)) {
                //如果找到渠道号则走自己获取的渠道号，否则走原来包解析出来的渠道号
                Log.i("Utils", "HumeSDK channel:" + humeChannel);
                return humeChannel;
            } else {
                return channel;
            }
        } catch (Exception e) {
            // ignore
        }
        return "default";
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(false, runnable);
    }

    /**
     * With sync false on the main thread the runnable runs inline; otherwise it is posted. So sync
     * true always defers, even on the main thread, and never waits for completion.
     */
    public static void runOnUiThread(boolean sync, Runnable runnable) {
        if (sync == false && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * Delay is in milliseconds; the runnable runs on the main thread through the shared handler.
     */
    public static void postDelayed(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }
}
