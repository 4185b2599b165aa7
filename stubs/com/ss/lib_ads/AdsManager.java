package com.ss.lib_ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad mediation, which is not rebuilt: init keeps the ad config and channel,
 * logs them and counts as initialised. It shows no ads.
 */
public class AdsManager {
    private static final AdsManager instance = new AdsManager();
    public String adCfg;
    public String channelId;

    public static AdsManager GetInstance() {
        return instance;
    }

    public void init(Context context, String adCfg, String channelId) {
        this.adCfg = adCfg;
        this.channelId = channelId;
        Log.i("AdsManager", "init channel=" + channelId + " adCfg=" + adCfg);
    }

    public boolean isInit() {
        return adCfg != null;
    }
}
