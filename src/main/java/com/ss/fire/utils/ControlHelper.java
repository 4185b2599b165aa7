package com.ss.fire.utils;

import com.ss.statistics.EventLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad config that the postback server sent.
 */
public class ControlHelper {
    private static final ControlHelper instance = new ControlHelper();

    public static ControlHelper getInstance() {
        return instance;
    }

    /**
     * The config's ecpm_threshold, 0 when it has none.
     */
    public int getEcpmThreshold() {
        try {
            // A config that is not JSON gives 0, and so does a missing or non-numeric
            // ecpm_threshold.
            return new JSONObject(new String(EventLog.getAdCfg())).optInt("ecpm_threshold", 0);
        } catch (JSONException e) {
            return 0;
        }
    }
}
