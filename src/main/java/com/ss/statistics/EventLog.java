/*
 * Queues analytics events in memory and posts them as JSON to the URL given to init, together with
 * the device fields. Shared static state (device fields, URL, callback, event queue) is guarded by
 * the class lock. Each post takes a snapshot of what it needs under that lock and then hands the
 * network call to a single worker thread. manualPost sends nothing until init has set the URL;
 * events added earlier stay queued.
 */
package com.ss.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.lib_ads.utils.ADLog;
import com.ss.lib_ads.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The postback client. Each post is one JSON object: the device fields given to init and the
 * events sent. Posts run one at a time off the main thread; callbacks arrive on the main thread.
 * What the server answers is stored through the ads layer's SPUtils, so it lasts from one launch
 * to the next.
 */
public class EventLog {
    /**
     * Keys in the ads layer's preferences file; values written under them outlive the process.
     */
    private static final String KEY_ASCRIBE = "event_log_ascribe";
    private static final String KEY_INSTALL_POSTED = "event_log_install_posted";
    private static final String KEY_AD_CFG = "event_log_ad_cfg";
    /**
     * One worker thread, so posts reach the server in the order they were queued and never
     * overlap.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Events waiting for the next manualPost; any thread may add to it, so every access holds the
     * class lock.
     */
    private static final List<JSONObject> events = new ArrayList<>();
    /**
     * Null until init; mLogUrl is set in the same locked step, so a non-null URL means this map is
     * set as well.
     */
    private static Map<String, Object> device;
    private static String mLogUrl;
    private static IFinishPostCallback mCallback;

    /**
     * Keeps the fields and posts them with an empty event list; the answer's ascribe and adcfg
     * are stored. On failure the stored adcfg is handed back.
     */
    public static void init(Context context, String logUrl, String channelId, String androidId, String imei, String mac,
                            String oaid, String deviceId, String appVersion, final IFinishPostCallback callback) {
        // This map becomes the device map that every later body copies.
        Map<String, Object> fields = new HashMap<>();
        fields.put("channel_id", channelId);
        fields.put("android_id", androidId);
        fields.put("imei", imei);
        fields.put("mac", mac);
        fields.put("oaid", oaid);
        fields.put("device_id", deviceId);
        fields.put("app_version", appVersion);
        final String url;
        final JSONObject body;
        // The URL, device map and callback are set, and the body is built, in one locked step, so
        // manualPost never sees a URL without its device map.
        synchronized (EventLog.class) {
            device = fields;
            mLogUrl = logUrl;
            mCallback = callback;
            url = mLogUrl;
            body = body(new ArrayList<JSONObject>());
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success;
                String adCfg;
                try {
                    JSONObject answer = post(url, body);
                    // A missing adcfg is stored as the empty string and replaces any config kept
                    // from an earlier init.
                    adCfg = answer.optString("adcfg", "");
                    // optBoolean gives false when the answer has no ascribe field.
                    SPUtils.SaveDataBoolean(KEY_ASCRIBE, answer.optBoolean("ascribe"));
                    SPUtils.SaveDataString(KEY_AD_CFG, adCfg);
                    success = true;
                } catch (IOException | JSONException e) {
                    ADLog.d("EventLog init post failed: " + e);
                    adCfg = new String(getAdCfg(), StandardCharsets.UTF_8);
                    success = false;
                }
                final boolean result = success;
                final String cfg = adCfg;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback passed to this call is used, not mCallback, so a later init
                        // cannot redirect this result; a null callback throws on the main thread.
                        callback.onInitResult(result, cfg);
                    }
                });
            }
        });
    }

    public static void addPostbackLogEvent(String name, long value) {
        addPostbackLogEvent(name, value, null);
    }

    public static void addPostbackLogEvent(String name, long value, Map<String, Object> params) {
        Map<String, Object> event = new HashMap<>();
        event.put("name", name);
        event.put("value", value);
        // A missing params map is sent as an empty object, so every event carries the same three
        // keys.
        event.put("params", params == null ? new HashMap<String, Object>() : params);
        synchronized (EventLog.class) {
            // Each event becomes JSON as soon as it is added.
            events.add(new JSONObject(event));
        }
    }

    /**
     * Sends the queued events in one post once init has run; before that they are kept. A failed
     * post calls nothing back.
     */
    public static void manualPost() {
        final List<JSONObject> sent;
        final String url;
        final JSONObject body;
        final IFinishPostCallback callback;
        synchronized (EventLog.class) {
            // Before init, or with an empty queue, the method returns without posting, and any
            // queued events wait for a later call.
            if (mLogUrl == null || events.isEmpty()) {
                return;
            }
            // The queue is copied and cleared in one locked step, so events added during the post
            // wait for the next one; if the post fails, the copied events are not put back.
            sent = new ArrayList<>(events);
            events.clear();
            url = mLogUrl;
            body = body(sent);
            // The callback is read together with the URL, so results go to the callback of the
            // init that was current when this post was queued.
            callback = mCallback;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = post(url, body);
                    // Each successful post refreshes the ascribe flag; an answer without the field
                    // stores false.
                    SPUtils.SaveDataBoolean(KEY_ASCRIBE, answer.optBoolean("ascribe"));
                    for (JSONObject event : sent) {
                        // The install mark is set only after the server has accepted a batch
                        // holding a pb_app_install event, and nothing here clears it.
                        if ("pb_app_install".equals(event.optString("name"))) {
                            SPUtils.SaveDataBoolean(KEY_INSTALL_POSTED, true);
                        }
                    }
                } catch (IOException | JSONException e) {
                    ADLog.d("EventLog post failed: " + e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is reported once per sent event, in queue order; a batch of
                        // pb_app_install and level_up gives two onPostSuccess calls.
                        for (JSONObject event : sent) {
                            callback.onPostSuccess(event.optString("name"));
                        }
                    }
                });
            }
        });
    }

    public static boolean isAscribeDevice() {
        return SPUtils.GetDataBoolean(KEY_ASCRIBE);
    }

    public static boolean isInstallPostSuccess() {
        return SPUtils.GetDataBoolean(KEY_INSTALL_POSTED);
    }

    /**
     * The stored ad config's bytes, empty when none.
     */
    public static byte[] getAdCfg() {
        return SPUtils.GetDataString(KEY_AD_CFG).getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject body(List<JSONObject> sent) {
        // Copies the device map so the per-post events key never enters the shared fields; both
        // callers hold the class lock, and device must already be set.
        Map<String, Object> body = new HashMap<>(device);
        body.put("events", sent);
        return new JSONObject(body);
    }

    private static JSONObject post(String url, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Ten-second limits on connecting and on each read stop one post from holding the
            // single worker, and every post queued after it, without end.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            // Any status other than 200, other 2xx codes included, is treated as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token; an empty body becomes "", which fails to parse as JSON and is
            // handled like a network error.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String answer = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            return new JSONObject(answer);
        } finally {
            // Runs on success and on every thrown error, so no connection is left open.
            connection.disconnect();
        }
    }
}
