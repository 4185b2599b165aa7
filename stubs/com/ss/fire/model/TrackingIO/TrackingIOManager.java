package com.ss.fire.model.TrackingIO;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the attribution SDK, which is not rebuilt: each call is kept in order with its
 * arguments in calls, and logged. Nothing is sent.
 */
public class TrackingIOManager {
    public static final List<String> calls = new ArrayList<>();

    private static void keep(String call) {
        calls.add(call);
        Log.i("TrackingIOManager", call);
    }

    public static void Init(Context context, String channelId) {
        keep("Init(" + channelId + ")");
    }

    public static void SplashFinishEvent(int firmId, String placementId) {
        keep("SplashFinishEvent(" + firmId + ", " + placementId + ")");
    }

    public static void RewardFinishEvent(int firmId, String placementId) {
        keep("RewardFinishEvent(" + firmId + ", " + placementId + ")");
    }

    public static void finishEcpmEvent() {
        keep("finishEcpmEvent()");
    }
}
