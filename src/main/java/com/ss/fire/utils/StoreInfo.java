/*
 * Static accessors for persisted app flags, counters and level values. They are spread over two
 * SharedPreferences files named by fixed strings, the SPUtils singleton and the context-based
 * SPUtil. The ad switch compares a stored string with a digest of the package name plus a fixed
 * suffix. The tw, tn, channel and auto level getters read a per-key value and fall back to a
 * separately stored default level for that group.
 */
package com.ss.fire.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.fire.SmoSdkApplication;
import com.ss.lib_ads.utils.ADLog;

public final class StoreInfo {
    public static final String DATA_ROOT_KEY = "21d23644baa10e1eba75fdd29e179288";
    public static final String DATA_URL_KEY = "e6b391a8d2c4d45902a23a8b6585703d";
    /**
     * Cached digest, empty until IsAdEnable or SetAdEnable computes it on first use; it is kept in
     * memory only.
     */
    public static String AD_KEY = "";
    public static String DATA_AD_KEY = "6693eb36db0ca6701a216bd2839cd0a7";
    /**
     * Returns false only when the stored V_NO_AD string equals the digest, ignoring case; with
     * nothing stored, the empty default makes it true.
     */
    public static boolean IsAdEnable() {
        Context ctx = SmoSdkApplication.getInstance();
        if (AD_KEY.isEmpty()) {
            AD_KEY = Encryptor.md5(ctx.getPackageName() + "NO_AD_TRUE");
        }
        SharedPreferences tempShared = ctx.getSharedPreferences(DATA_AD_KEY, Context.MODE_PRIVATE);
        String tempvalue = tempShared.getString("V_NO_AD", "");
        return !AD_KEY.equalsIgnoreCase(tempvalue);
    }

    /**
     * Writes the digest under V_NO_AD with a synchronous commit, after which IsAdEnable returns
     * false for this package.
     */
    public static void SetAdEnable() {
        Context ctx = SmoSdkApplication.getInstance();
        if (AD_KEY.isEmpty()) {
            AD_KEY = Encryptor.md5(ctx.getPackageName() + "NO_AD_TRUE");
        }
        SharedPreferences tempShared = ctx.getSharedPreferences(DATA_AD_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor tempEditor = tempShared.edit();
        tempEditor.putString("V_NO_AD", AD_KEY);
        tempEditor.commit();
    }

    /**
     * Defaults to true until SetLauchInfo stores false; both methods use the same key spelling,
     * which must stay identical.
     */
    public static boolean GetIsFirstLaunch(Context ctx) {
        SharedPreferences tempShared = ctx.getSharedPreferences(DATA_ROOT_KEY, Context.MODE_PRIVATE);
        return tempShared.getBoolean("FIRST_LAUCH", true);
    }

    public static void SetLauchInfo(Context ctx) {
        SharedPreferences tempShared = ctx.getSharedPreferences(DATA_ROOT_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor tempEditor = tempShared.edit();
        tempEditor.putBoolean("FIRST_LAUCH", false);
        tempEditor.commit();
    }

    /**
     * Stores the raw adinfo string in the root preferences file; GetAdInfo returns an empty string
     * when nothing was saved.
     */
    public static void  SetAdInfo(Context ctx, String data) {
        SharedPreferences tempShared = ctx.getSharedPreferences(DATA_ROOT_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor tempEditor = tempShared.edit();
        tempEditor.putString("adinfo", data);
        tempEditor.commit();
    }

    public static String  GetAdInfo(Context ctx) {
        SharedPreferences tempShared = ctx.getSharedPreferences(DATA_ROOT_KEY, Context.MODE_PRIVATE);
        return tempShared.getString("adinfo", "");
    }

    public static void setRealName(boolean enable) {
        SPUtils.getinstance().putBooleanCommit("sp_key_auth_realname", enable);
    }

    public static boolean IsRealName() {
        return SPUtils.getinstance().getBoolean("sp_key_auth_realname", false);
    }

    public static void saveAad(boolean aad) {
        SPUtils.getinstance().putBooleanCommit("sp_key_ad_a", aad);
    }

    public static boolean getAad() {
        return SPUtils.getinstance().getBoolean("sp_key_ad_a", false);
    }

    /**
     * Adds ecpm to the stored running total, commits it and returns the new total; for example, a
     * stored 120 plus 30 stores and returns 150. The sum uses Java int arithmetic.
     */
    public static int saveTotalEcpm(int ecpm) {
        int totalEcpm = SPUtils.getinstance().getInt("sp_key_total_ecpm");
        totalEcpm += ecpm;
        SPUtils.getinstance().putIntCommit("sp_key_total_ecpm", totalEcpm);
        return  totalEcpm;
    }

    /**
     * One-shot flags: each has-method is false until its matching save-method stores true, and
     * nothing here resets them.
     */
    public static boolean hasPostEcpmEvent() {
        return SPUtils.getinstance().getBoolean("sp_key_has_ecpm_post", false);
    }

    public static void saveEcpmEventPost() {
        SPUtils.getinstance().putBooleanCommit("sp_key_has_ecpm_post", true);
    }

    public static boolean hasPostSplashEvent() {
        return SPUtils.getinstance().getBoolean("sp_key_has_splash_post", false);
    }

    public static void saveSplashEventPost() {
        SPUtils.getinstance().putBooleanCommit("sp_key_has_splash_post", true);
    }

    public static void saveFinishFirstScreen() {
        SPUtils.getinstance().putBooleanCommit("sp_key_finish_first_screen", true);
    }
    public static boolean hasFinishFirstScreen() {
        return SPUtils.getinstance().getBoolean("sp_key_finish_first_screen", false);
    }

    /**
     * Reads through SPUtil with the given context, unlike the SPUtils-based neighbours, so it uses
     * that helper's storage.
     */
    public static boolean isPermissionCompleted(Context context) {
        return (boolean) SPUtil.get(context, "is_permission_completed", false);
    }

    public static void setPermissionCompleted(Context context,boolean isCompleted) {
        SPUtil.put(context,"is_permission_completed",isCompleted);
    }

    /**
     * 保存玩家安装时间
     */
    public static void saveInstallDate() {
        // Writes only while the stored value is the -1 default, so the first saved timestamp is
        // kept across later calls.
        long installDate = SPUtils.getinstance().getLong("sp_key_install_date_total", -1);
        if (installDate == -1) {
            SPUtils.getinstance().putLongApply("sp_key_install_date_total", System.currentTimeMillis());
        }
    }

    /**
     * 获取安装时间戳
     */
    public static long getInstalledTime() {
        // Milliseconds since the epoch from saveInstallDate, or -1 if it has never run.
        return SPUtils.getinstance().getLong("sp_key_install_date_total", -1);
    }

    public static long getCurrentPopTime() {
        return SPUtils.getinstance().getLong("sp_key_pop_times", 0);
    }

    /**
     * Returns the count before the increment: the first call returns 0 and stores 1.
     */
    public static long getAndIncrementPopTime() {
        long popTime = SPUtils.getinstance().getLong("sp_key_pop_times", 0);
        SPUtils.getinstance().putLongApply("sp_key_pop_times", popTime + 1);
        return popTime;
    }

    /**
     * True when more than 600000 ms (ten minutes) have passed since the saved time; with nothing
     * saved, the 0 default makes it true.
     */
    public static boolean isEnableBaiduSSaverReload() {
        long lastTime = SPUtils.getinstance().getLong("sp_key_last_baidu_ssaver_load_time", 0);
        return System.currentTimeMillis() - lastTime > 600000L;
    }

    public static void saveLastBaiduSSaverLoadTime() {
        SPUtils.getinstance().putLongApply("sp_key_last_baidu_ssaver_load_time", System.currentTimeMillis());
    }

    /**
     * 设置ysdk分层
     */
    public static void setYSDKLevel(int level) {
        SPUtils.getinstance().putIntCommit("sp_key_ysdk_level", level);
    }

    /**
     * 获取ysdk分层
     */
    public static int getYSDKLevel() {
        // Defaults to 2, unlike the other level getters, which default to 0.
        return SPUtils.getinstance().getInt("sp_key_ysdk_level", 2);
    }

    /**
     * 设置tw默认分层
     */
    public static void setTwDefaultLevel(int level) {
        SPUtils.getinstance().putIntCommit("sp_key_tw_default_level", level);
    }

    /**
     * 获取tw默认分层
     */
    public static int getTwDefaultLevel() {
        return SPUtils.getinstance().getInt("sp_key_tw_default_level", 0);
    }


    /**
     * Reads "sp_tw_"+key and falls back to the tw default level; for example, with a default of 3
     * and nothing stored for the key, it returns 3. The matching setter returns the value it was
     * given.
     */
    public static int getTwKeyIntValue(String key) {
        int defaultLevel = StoreInfo.getTwDefaultLevel();
        return SPUtils.getinstance().getInt("sp_tw_"+key, defaultLevel);
    }

    public static int setTwKeyIntValue(String key, int value) {
        SPUtils.getinstance().putIntCommit("sp_tw_" + key, value);
        return value;
    }

    /**
     * 设置tn默认分层
     */
    public static void setTnDefaultLevel(int level) {
        SPUtils.getinstance().putIntCommit("sp_key_tn_default_level", level);
    }

    /**
     * 获取tn默认分层
     */
    public static int getTnDefaultLevel() {
        return SPUtils.getinstance().getInt("sp_key_tn_default_level", 0);
    }


    /**
     * Same scheme with the "sp_tn_" prefix and the tn default level.
     */
    public static int getTnKeyIntValue(String key) {
        int defaultLevel = StoreInfo.getTnDefaultLevel();
        return SPUtils.getinstance().getInt("sp_tn_"+key, defaultLevel);
    }

    public static int setTnKeyIntValue(String key, int value) {
        SPUtils.getinstance().putIntCommit("sp_tn_" + key, value);
        return value;
    }

    /**
     * 设置ysdk默认分层
     */
    public static void setYSDKDefaultLevel(int level) {
        SPUtils.getinstance().putIntCommit("sp_key_ysdk_default_level", level);
    }

    /**
     * 获取ysdk自身默认分层
     */
    public static int getYSDKDefaultLevel() {
        return SPUtils.getinstance().getInt("sp_key_ysdk_default_level", 0);
    }

    /**
     * Falls back to getYSDKDefaultLevel, not getYSDKLevel, and logs the key, the result and the
     * default used.
     */
    public static int getKeyIntValue(String key) {
        int defaultLevel = StoreInfo.getYSDKDefaultLevel();
        int value = SPUtils.getinstance().getInt("sp_channel_"+key, defaultLevel);
        ADLog.d("getKeyIntValue("+key+")="+value + ",defaultLevel="+defaultLevel);
        return value;
    }

    public static int setKeyIntValue(String key, int value) {
        SPUtils.getinstance().putIntCommit("sp_channel_" + key, value);
        return value;
    }

    public static void setAutoDefaultLevel(int level) {
        SPUtils.getinstance().putIntCommit("sp_key_au_default_level", level);
    }

    public static int getAutoDefaultLevel() {
        return SPUtils.getinstance().getInt("sp_key_au_default_level", 0);
    }

    /**
     * Same scheme with the "sp_au_" prefix and the auto default level.
     */
    public static int getAutoKeyIntValue(String key) {
        int defaultLevel = StoreInfo.getAutoDefaultLevel();
        return SPUtils.getinstance().getInt("sp_au_"+key, defaultLevel);
    }

    public static int setAutoKeyIntValue(String key, int value) {
        SPUtils.getinstance().putIntCommit("sp_au_" + key, value);
        return value;
    }
}
