/*
 * Reports ad and app-lifecycle events to EventLog and drives device attribution. init reads the
 * Android ID, IMEI and MAC and starts the MDID SDK. Its OAID listener then picks a device id and
 * initialises EventLog, whose install and launch post results set the static attribution flags and
 * notify the caller. ReBack, once attribution has started, queues and flushes an install or launch
 * event, ignoring calls within 500 ms of the last accepted one. The ad methods map each ad type to
 * postback event names with eCPM scaled by 100, and the show and finish paths flush through
 * postBack.
 */
package com.ss.fire.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.ss.fire.Interface.OnAdStatisticsInitCallback;
import com.ss.fire.SmoSdkApplication;
import com.ss.fire.model.TrackingIO.TrackingIOManager;
import com.ss.lib_ads.AdsManager;
import com.ss.lib_ads.IAdStatisticsCallback;
import com.ss.lib_ads.utils.ADLog;
import com.ss.lib_ads.utils.SPUtils;
import com.ss.statistics.EventLog;
import com.ss.statistics.IFinishPostCallback;
import com.ss.statistics.entity.ToponAdsFirmType;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdStatisticsHelper {
    /**
     * Whether EventLog reports this device as attributed; read in init and refreshed when an
     * install or launch post succeeds.
     */
    public static boolean mbAscribeDevice = false;
    /**
     * Set once the OAID listener has called EventLog.init; until then ReBack does nothing.
     */
    public static boolean mbAscribeStart = false;
    /**
     * Set after an install or launch post succeeds; from then on ReBack returns at once.
     */
    public static boolean mAscribeFinish = false;
    /**
     * Elapsed-realtime value of the last ReBack call that got past the 500 ms check; starts at 0.
     */
    public static long LastelapsedRealtime;

    public static boolean IsAscribeDevice(){
        return mbAscribeDevice;
    }

    /**
     * Only splash, full-video and interaction ads get an eCPM event here. Banner and native
     * return, their eCPM being logged in postAdShowEvent instead, and reward leaves the name empty
     * so nothing is logged. Nothing is flushed.
     */
    public static void addAdECPMEvent(IAdStatisticsCallback.AdStatisInfo adStatisInfo){
        String ecpmEventName = "";
        switch (adStatisInfo.getAdType()){
            case AD_SPLASH:
                ecpmEventName = "pb_ad_splash_ecpm";
                break;
            case AD_FULLVIDEO:
                ecpmEventName = "pb_ad_fullvideo_ecpm";
                break;
            case AD_INTERACTION:
                ecpmEventName = "pb_ad_interaction_ecpm";
                break;
            case AD_BANNER:
                return;
            case AD_NATIVE:
                return;
        }
        if(!ecpmEventName.isEmpty()) {
            // eCPM is sent as a whole number of hundredths: 1.234 becomes 123.4, truncated to 123.
            double val = adStatisInfo.getEcpm() * 100.0;
            EventLog.addPostbackLogEvent(ecpmEventName, (long) val);
        }
    }

    /**
     * Logs the scaled reward eCPM and a finish count of 1, for reward ads only; unlike the show
     * and finish methods it does not flush.
     */
    public static void addRewardAdFinishEvent(IAdStatisticsCallback.AdStatisInfo adStatisInfo){
        if(adStatisInfo.getAdType() != IAdStatisticsCallback.AdType.AD_REWARD){
            return;
        }
        double val = adStatisInfo.getEcpm() * 100.0;
        EventLog.addPostbackLogEvent("pb_ad_reward_ecpm", (long)val);
        EventLog.addPostbackLogEvent("pb_ad_reward_finish", 1);
    }

    /**
     * Each ad type sends a show event whose value is the scaled eCPM, tagged with ad firm and
     * placement id. Banner and native also send a separate eCPM event and feed the
     * accumulated-eCPM check, matching postAdFinishEvent, which gives them no eCPM event.
     */
    public static void postAdShowEvent(IAdStatisticsCallback.AdStatisInfo adStatisInfo){
        String eventName = "";
        String ecpmEventName = "";
        switch (adStatisInfo.getAdType()){
            case AD_SPLASH:
                eventName = "pb_ad_splash_show";
                break;
            case AD_FULLVIDEO:
                eventName = "pb_ad_fullvideo_show";
                break;
            case AD_INTERACTION:
                eventName = "pb_ad_interaction_show";
                break;
            case AD_REWARD:
                eventName = "pb_ad_reward_show";
                break;
            case AD_BANNER:
                eventName = "pb_ad_banner_show";
                ecpmEventName = "pb_ad_banner_ecpm";
                break;
            case AD_NATIVE:
                eventName = "pb_ad_native_show";
                ecpmEventName = "pb_ad_native_ecpm";
                break;
        }

        Map<String, Object> eventMap = new HashMap<>();
        // The network firm id is mapped to a ToponAdsFirmType constant, and that constant's name
        // is sent as ad_firm.
        eventMap.put("ad_firm", ToponAdsFirmType.getAdsFirmType(adStatisInfo.getNetworkFirmId()).name());
        eventMap.put("ad_placement_id", adStatisInfo.getNetworkPlacementId());
        double val = adStatisInfo.getEcpm() * 100.0;
        EventLog.addPostbackLogEvent(eventName, (long)val, eventMap);
        if(!ecpmEventName.isEmpty()) {
            EventLog.addPostbackLogEvent(ecpmEventName, (long) val, eventMap);
            postReyunEcpmEvent(adStatisInfo);
        }
        postBack();
    }

    /**
     * Finish events carry the value 1. Splash, full-video, interaction and reward also log the
     * scaled eCPM and feed the accumulated-eCPM check, and splash and reward finishes are also
     * reported to TrackingIOManager.
     */
    public static void postAdFinishEvent(IAdStatisticsCallback.AdStatisInfo adStatisInfo) {
        String eventName = "";
        String ecpmEventName = "";
        switch (adStatisInfo.getAdType()){
            case AD_SPLASH:
                eventName = "pb_ad_splash_finish";
                ecpmEventName = "pb_ad_splash_ecpm";
                TrackingIOManager.SplashFinishEvent(adStatisInfo.getNetworkFirmId(), adStatisInfo.getNetworkPlacementId());
                break;
            case AD_FULLVIDEO:
                eventName = "pb_ad_fullvideo_finish";
                ecpmEventName = "pb_ad_fullvideo_ecpm";
                break;
            case AD_INTERACTION:
                eventName = "pb_ad_interaction_finish";
                ecpmEventName = "pb_ad_interaction_ecpm";
                break;
            case AD_REWARD:
                eventName = "pb_ad_reward_finish";
                ecpmEventName = "pb_ad_reward_ecpm";
                TrackingIOManager.RewardFinishEvent(adStatisInfo.getNetworkFirmId(), adStatisInfo.getNetworkPlacementId());
                break;
            case AD_BANNER:
                eventName = "pb_ad_banner_finish";
                break;
            case AD_NATIVE:
                eventName = "pb_ad_native_finish";
                break;
        }

        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("ad_firm", ToponAdsFirmType.getAdsFirmType(adStatisInfo.getNetworkFirmId()).name());
        eventMap.put("ad_placement_id", adStatisInfo.getNetworkPlacementId());
        EventLog.addPostbackLogEvent(eventName, 1, eventMap);
        if(!ecpmEventName.isEmpty()) {
            double val = adStatisInfo.getEcpm() * 100.0;
            EventLog.addPostbackLogEvent(ecpmEventName, (long) val, eventMap);
            postReyunEcpmEvent(adStatisInfo);
        }
        postBack();
    }

    /**
     * Picks the first non-empty id in the order IMEI, Android ID, MAC, treating the zero-filled
     * IMEI as absent. For example, an empty IMEI and an Android ID of "abc" give "abc". With no id
     * at all, it returns the MD5 of the concatenated Build fields, which is the same on every call
     * on one build.
     */
    public static String GetDeviceId( String szIMEI, String szAndroidID, String szMac){
        ADLog.d("IMEI=" + szIMEI);
        String szDeviceId = szIMEI;
        if(TextUtils.isEmpty(szIMEI) || "00000000-0000-0000-0000-000000000000".equals(szIMEI)) {//IMEI 不存在的时候使用AndroidID
            szDeviceId = szAndroidID;
        }
        if(TextUtils.isEmpty(szDeviceId)){//AndroidID 不存在的时候使用Mac
            szDeviceId = szMac;
        }
        if (TextUtils.isEmpty(szDeviceId)) {
            StringBuilder deviceId = new StringBuilder();
            deviceId.append(Build.BOARD).append(Build.BRAND).append(Build.DEVICE)
                    .append(Build.DISPLAY).append(Build.HOST).append(Build.ID)
                    .append(Build.MANUFACTURER).append(Build.MODEL).append(Build.PRODUCT)
                    .append(Build.TAGS).append(Build.TYPE).append(Build.USER);
            szDeviceId = Encryptor.md5(deviceId.toString());
        }
        ADLog.d("DeviceId=" + szDeviceId);
        return szDeviceId;
    }

    /**
     * Order matters: TrackingIOManager and SPUtils are set up first. A cached attributed flag is
     * reported to the callback at once, and a cached ad config starts AdsManager before any post
     * result arrives. The OAID listener does the rest.
     */
    public static void init(final Context context, final String logUrl, final String channelId, final String appVersion, final OnAdStatisticsInitCallback callback) {
        TrackingIOManager.Init(SmoSdkApplication.getInstance(), channelId);

        final String szAndroidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String szIMEI = getIMEI(context);
        final String szMac = getMac(context);
        GetDeviceId(szIMEI, szAndroidID, szMac);

        SPUtils.Init(context);

        //打开游戏 先查询
        mbAscribeDevice = EventLog.isAscribeDevice();
        // For an already attributed device the callback can fire more than once: here with true,
        // and again after an install or launch post succeeds.
        if(mbAscribeDevice && callback != null){
            callback.onInitResult(true);
        }

        // The cached config is used only after a successful install post; the later onInitResult
        // skips re-initialising through isInit.
        if(EventLog.isInstallPostSuccess()) {
            String adCfg = new String(EventLog.getAdCfg());
            ADLog.d("onInitResult cache adCfg=" + adCfg);
            AdsManager.GetInstance().init(SmoSdkApplication.getInstance(), adCfg, channelId);
        }

        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                String szOaid = null;
                if(idSupplier != null){
                    szOaid = idSupplier.getOAID();
                }
                ADLog.d("OAID=" + szOaid);

                //用OAID替代IMEI
                String szDeviceId = szIMEI;
                if(TextUtils.isEmpty(szDeviceId)) {
                    szDeviceId = szOaid;
                }
                if(TextUtils.isEmpty(szDeviceId) || "00000000-0000-0000-0000-000000000000".equals(szDeviceId)) {//IMEI 不存在的时候使用AndroidID
                    szDeviceId = szAndroidID;
                }
                if(TextUtils.isEmpty(szDeviceId)) {//AndroidID 不存在的时候使用Mac
                    szDeviceId = szMac;
                }
                if (TextUtils.isEmpty(szDeviceId)) {
                    StringBuilder deviceId = new StringBuilder();
                    deviceId.append(Build.BOARD).append(Build.BRAND).append(Build.DEVICE)
                            .append(Build.DISPLAY).append(Build.HOST).append(Build.ID)
                            .append(Build.MANUFACTURER).append(Build.MODEL).append(Build.PRODUCT)
                            .append(Build.TAGS).append(Build.TYPE).append(Build.USER);
                    szDeviceId = Encryptor.md5(deviceId.toString());
                }
                ADLog.d("DeviceId=" + szDeviceId);

                // Both the raw ids and the chosen device id go to EventLog; onInitResult starts
                // AdsManager only if the cached path in init did not.
                EventLog.init(context, logUrl, channelId, szAndroidID, szIMEI, szMac, szOaid, szDeviceId, appVersion, new IFinishPostCallback() {
                    @Override
                    public void onInitResult(boolean success, String adCfg) {
                        ADLog.d("onInitResult adCfg=" + adCfg);
                        StoreInfo.saveInstallDate();

                        if(!AdsManager.GetInstance().isInit()) {
                            AdsManager.GetInstance().init(SmoSdkApplication.getInstance(), adCfg, channelId);
                        }
                    }

                    @Override
                    public void onPostSuccess(String ev) {
                        Log.e("App", "onPostSuccess:"+ev);
                        //上报安装事件后，根据返回结果判断是否归因数据
                        if(TextUtils.equals(ev, "pb_app_install")) {
                            mbAscribeDevice = EventLog.isAscribeDevice();
                            if(callback != null) {
                                callback.onInitResult(mbAscribeDevice);
                            }
                            mAscribeFinish = true;
                        } else if(TextUtils.equals(ev, "pb_app_launch")) {
                            mAscribeFinish = true;
                            mbAscribeDevice = EventLog.isAscribeDevice();
                            if(callback != null) {
                                callback.onInitResult(mbAscribeDevice);
                            }
                        }
                    }
                });
                // Set only after EventLog.init is called, so ReBack does not queue events before
                // then.
                mbAscribeStart = true;
            }
        });
    }

    /**
     * Can be called repeatedly until onPostSuccess confirms an install or launch post and sets
     * mAscribeFinish.
     */
    public static void ReBack() {
        //归因流程走完
        if(mAscribeFinish) {
            return;
        }

        //归因还未开始
        if(!mbAscribeStart) {
            return;
        }

        long now = SystemClock.elapsedRealtime();
        // For example, calls at 10,000 ms and 10,400 ms: the second is dropped without moving the
        // reference, and a call at 10,600 ms passes and becomes the new reference.
        if(Math.abs(now - LastelapsedRealtime) <= 500) {
            ADLog.d("ReBack time limit");
            return;
        } else {
            LastelapsedRealtime = now;
        }

        // A non-zero firstStartup together with a confirmed install post means a launch. Otherwise
        // the install is sent again and firstStartup is overwritten with the current time, so an
        // install that never succeeded keeps being retried.
        long firstStart = SPUtils.GetDataLong("firstStartup");
        if(firstStart != 0 && EventLog.isInstallPostSuccess()) {
            ADLog.d("ReBack 非第一次启动，上传启动数据");
            EventLog.addPostbackLogEvent("pb_app_launch", 1);
            EventLog.manualPost();
        } else {
            ADLog.d("ReBack 第一次启动，回传激活安装数据");
            EventLog.addPostbackLogEvent("pb_app_install", 1);
            EventLog.manualPost();
            SPUtils.SaveDataLong("firstStartup", System.currentTimeMillis());
        }
    }

    /**
     * Sends a count of 1, not a duration, and flushes at once.
     */
    public static void postGamePlayTime(){
        EventLog.addPostbackLogEvent("pb_play_time",1);
        postBack();
    }

    /**
     * Show, finish and play-time events flush through here; ReBack calls manualPost directly.
     */
    public static void postBack() {
        EventLog.manualPost();
    }

    /**
     * With a positive threshold, adds the scaled eCPM (truncated to int) to the stored total. It
     * calls finishEcpmEvent whenever the total that saveTotalEcpm returns is at or above the
     * threshold. Example: with a threshold of 500, totals of 300 and then 620 trigger on the
     * second ad. A threshold of 0 or less only logs.
     */
    public static void postReyunEcpmEvent(IAdStatisticsCallback.AdStatisInfo adStatisInfo) {
        if(ControlHelper.getInstance().getEcpmThreshold() > 0) {
            int accumulative = StoreInfo.saveTotalEcpm((int)(adStatisInfo.getEcpm() * 100.0));
            ADLog.d("ecpm累计值为：" + accumulative + "(target=" + ControlHelper.getInstance().getEcpmThreshold() + ")");
            if(accumulative >= ControlHelper.getInstance().getEcpmThreshold()){
                TrackingIOManager.finishEcpmEvent();
            }
        } else {
            ADLog.d("ecpm关键行为值为0");
        }
    }

    /**
     * Returns "" when the telephony service is absent or any exception is thrown, such as a
     * SecurityException without phone-state permission; getDeviceId itself may still return null.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == telephonyManager) {
                return "";
            }
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Chooses the read method by API level: WifiInfo below 23, the sysfs file on 23, and the wlan0
     * interface from 24 up. For example, API 26 uses getMacFromHardware.
     */
    public static String getMac(Context context) {
        String mac = "";
        if (Build.VERSION.SDK_INT < 23) {
            mac = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
            mac = getMacAddress();
        } else if (Build.VERSION.SDK_INT >= 24) {
            mac = getMacFromHardware();
        }
        return mac;
    }


    /**
     * Reads the first line of wlan0's sysfs address through a cat process; returns null if there
     * is no line or an IOException occurs.
     */
    public static String getMacAddress() {
        String WifiAddress = null;
        try {
            String line = new LineNumberReader(new InputStreamReader(
                    Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
                            .getInputStream())).readLine();
            if (line != null) {
                WifiAddress = line.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return WifiAddress;
    }

    public static String getMacDefault(Context context) {
        // A null context gives "". A null WifiManager throws inside the try below and ends as ""
        // too. The MAC is upper-cased with an English locale so its hex letters match the
        // getMacFromHardware format.
        if (context == null) {return "";}
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (info == null) {return "";}
        String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * Formats each byte of wlan0's hardware address as two upper-case hex digits and a colon, then
     * drops the last colon: bytes 0x0A and 0xFF give "0A:FF". No wlan0, a null address or any
     * exception gives "".
     */
    public static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }
                // Guards deleteCharAt, which would throw on an empty builder if the address has
                // zero bytes.
                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
