/*
 * Exercises AdStatisticsHelper against a local PostbackServer that treats one device id as
 * attributed and serves a small ad config with an ecpm threshold of 500. Each test resets static
 * state, calls init with a callback that collects attribution answers, and reads back the event
 * names the server received. Because posts go out one at a time, awaitPosts sends a play-time
 * event and waits for it as a sign that all earlier posts are done. Other tests cover ad event
 * values and firms, the threshold call to the attribution SDK, and the order in which device ids
 * are chosen.
 */
package com.ss.fire.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.ss.fire.TestSupport;
import com.ss.fire.model.TrackingIO.TrackingIOManager;
import com.ss.lib_ads.AdsManager;
import com.ss.lib_ads.IAdStatisticsCallback.AdStatisInfo;
import com.ss.lib_ads.IAdStatisticsCallback.AdType;
import com.ss.lib_ads.utils.SPUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import postback.PostbackServer;

@RunWith(RobolectricTestRunner.class)
public class AdStatisticsTest {
    /**
     * The same string is expected back word for word as AdsManager's adCfg once the server has
     * answered.
     */
    private static final String AD_CFG = "{\"ecpm_threshold\":500}";
    private Application app;
    private PostbackServer server;
    private String url;
    /**
     * Each attribution callback appends its answer, so the list's order and length show how often
     * the callback fired and what it reported.
     */
    private final List<Boolean> attributions = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        File adCfg = File.createTempFile("adcfg", ".json");
        adCfg.deleteOnExit();
        Files.write(adCfg.toPath(), AD_CFG.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server take any free port; the URL below is built from the port it
        // actually got.
        server = new PostbackServer(0, Collections.singletonList("oaid-attributed"), adCfg);
        url = "http://127.0.0.1:" + server.port() + "/postback";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call counts as one app launch for AdStatisticsHelper, always with channel-1 and version
     * 1.0.
     */
    private void launch(String logUrl) {
        AdStatisticsHelper.init(app, logUrl, "channel-1", "1.0", attributions::add);
    }

    private List<String> eventsAtServer() {
        List<String> names = new ArrayList<>();
        for (JSONObject event : server.events()) {
            names.add(event.optString("name"));
        }
        return names;
    }

    /**
     * Waits for every post made so far: posts go out one at a time, so a last event marks them done.
     */
    private void awaitPosts() throws Exception {
        AdStatisticsHelper.postGamePlayTime();
        TestSupport.await(() -> eventsAtServer().contains("pb_play_time"));
    }

    /**
     * Binds a free port and releases it at once, so a URL on that port has nothing listening and
     * every connection fails.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void theInstallIsPostedOnTheFirstStartAndALaunchOnTheNext() throws Exception {
        // This oaid is the one the server was built to treat as attributed, so the install is
        // expected to come back attributed (true).
        Settings.Secure.putString(app.getContentResolver(), "oaid", "oaid-attributed");
        launch(url);
        AdStatisticsHelper.ReBack();
        TestSupport.await(() -> AdStatisticsHelper.mAscribeFinish);
        assertEquals(Arrays.asList("pb_app_install"), eventsAtServer());
        assertEquals("oaid-attributed", server.posts.get(0).getString("device_id"));
        assertEquals(Arrays.asList(true), attributions);

        // Only statics are reset and stored preferences stay, which models a second launch of the
        // same install.
        TestSupport.reset();
        launch(url);
        // the attribution kept from the last launch is reported at once
        assertEquals(Arrays.asList(true, true), attributions);
        AdStatisticsHelper.ReBack();
        TestSupport.await(() -> AdStatisticsHelper.mAscribeFinish);
        assertEquals(Arrays.asList("pb_app_install", "pb_app_launch"), eventsAtServer());
        assertEquals(Arrays.asList(true, true, true), attributions);
        // The expected list below shows that this further ReBack adds no event of its own, only
        // the play-time marker sent by awaitPosts.
        AdStatisticsHelper.ReBack();
        awaitPosts();
        assertEquals(Arrays.asList("pb_app_install", "pb_app_launch", "pb_play_time"), eventsAtServer());
    }

    @Test
    public void reBackWithin500msOfTheLastIsIgnored() throws Exception {
        launch(url);
        AdStatisticsHelper.ReBack();
        // The second ReBack follows the first with no clock time advanced, so it falls inside the
        // 500 ms window and only one install is posted.
        AdStatisticsHelper.ReBack();
        awaitPosts();
        assertEquals(Arrays.asList("pb_app_install", "pb_play_time"), eventsAtServer());
    }

    @Test
    public void aDownServerHandsBackTheStoredConfigAndTheInstallIsPostedAgainNextLaunch() throws Exception {
        // Nothing listens on this port, so every post at this launch fails.
        launch("http://127.0.0.1:" + freePort() + "/postback");
        AdStatisticsHelper.ReBack();
        TestSupport.await(() -> AdsManager.GetInstance().isInit());
        // With the server unreachable, the config is expected to be empty, the install time and
        // first-start stamp are still stored, and no attribution answer is given.
        assertEquals("", AdsManager.GetInstance().adCfg);
        assertNotEquals(-1, StoreInfo.getInstalledTime());
        assertNotEquals(0, SPUtils.GetDataLong("firstStartup"));
        assertTrue(attributions.isEmpty());

        // At the next launch, with the server up, the install is posted again because the failed
        // post did not count; the answer is false because no attributed oaid was set.
        TestSupport.reset();
        launch(url);
        AdStatisticsHelper.ReBack();
        TestSupport.await(() -> AdStatisticsHelper.mAscribeFinish);
        assertEquals(Arrays.asList("pb_app_install"), eventsAtServer());
        assertEquals(Arrays.asList(false), attributions);
        assertEquals(AD_CFG, AdsManager.GetInstance().adCfg);

        // next launch: the ads start at once from the config kept, though the server is gone
        server.stop();
        TestSupport.reset();
        launch(url);
        assertEquals(AD_CFG, AdsManager.GetInstance().adCfg);
    }

    @Test
    public void adEventsReachTheServerWithTheirValuesAndNetwork() throws Exception {
        launch(url);
        TestSupport.await(() -> AdsManager.GetInstance().isInit());
        // The third argument is a network code; going by the expected list, 99 gives OTHER, and
        // each other code gives a fixed firm name.
        AdStatisticsHelper.postAdShowEvent(new AdStatisInfo(AdType.AD_BANNER, 1.237, 15, "banner-1"));
        AdStatisticsHelper.postAdShowEvent(new AdStatisInfo(AdType.AD_REWARD, 2.0, 6, "reward-1"));
        AdStatisticsHelper.postAdFinishEvent(new AdStatisInfo(AdType.AD_SPLASH, 0.5, 8, "splash-1"));
        AdStatisticsHelper.postAdFinishEvent(new AdStatisInfo(AdType.AD_NATIVE, 0.5, 99, "native-1"));
        AdStatisticsHelper.addAdECPMEvent(new AdStatisInfo(AdType.AD_FULLVIDEO, 0.3, 22, "full-1"));
        AdStatisticsHelper.addAdECPMEvent(new AdStatisInfo(AdType.AD_BANNER, 0.3, 22, "banner-2"));
        AdStatisticsHelper.addRewardAdFinishEvent(new AdStatisInfo(AdType.AD_REWARD, 1.0, 28, "reward-2"));
        AdStatisticsHelper.addRewardAdFinishEvent(new AdStatisInfo(AdType.AD_SPLASH, 1.0, 28, "splash-2"));
        awaitPosts();

        // Each entry is name, value, firm and placement. Worked values: a banner price of 1.237
        // becomes 123, i.e. times 100 with the fraction dropped, and 2.0 becomes 200; finish
        // events carry 1, and the splash's 0.5 adds an ecpm event of 50. Not every call produces
        // an event: the banner-2 ecpm and splash-2 reward-finish calls leave nothing at the
        // server.
        List<String> expected = Arrays.asList("pb_ad_banner_show 123 CSJ banner-1", "pb_ad_banner_ecpm 123 CSJ banner-1",
                "pb_ad_reward_show 200 MINTEGRAL reward-1", "pb_ad_splash_finish 1 GDT splash-1",
                "pb_ad_splash_ecpm 50 GDT splash-1", "pb_ad_native_finish 1 OTHER native-1",
                "pb_ad_fullvideo_ecpm 30  ", "pb_ad_reward_ecpm 100  ", "pb_ad_reward_finish 1  ", "pb_play_time 1  ");
        List<String> received = new ArrayList<>();
        for (JSONObject event : server.events()) {
            JSONObject params = event.getJSONObject("params");
            received.add(event.getString("name") + " " + event.getLong("value") + " " + params.optString("ad_firm")
                    + " " + params.optString("ad_placement_id"));
        }
        assertEquals(expected, received);
        // The splash finish also reaches TrackingIOManager with its network code and placement, as
        // recorded in calls.
        assertTrue(TrackingIOManager.calls.contains("SplashFinishEvent(8, splash-1)"));
    }

    @Test
    public void theAttributionSdkIsToldOnceTheEcpmTotalReachesTheThreshold() throws Exception {
        launch(url);
        TestSupport.await(() -> AdsManager.GetInstance().isInit());
        // Worked numbers against the threshold of 500: the native 2.0 counts as 200 and stays
        // below, then the reward's 3.5 adds 350 for a total of 550, so finishEcpmEvent follows the
        // reward finish.
        AdStatisticsHelper.postAdShowEvent(new AdStatisInfo(AdType.AD_NATIVE, 2.0, 15, "native-1"));
        assertFalse(TrackingIOManager.calls.contains("finishEcpmEvent()"));
        AdStatisticsHelper.postAdFinishEvent(new AdStatisInfo(AdType.AD_REWARD, 3.5, 15, "reward-1"));
        // The list also shows that the native show made no TrackingIOManager call of its own.
        assertEquals(Arrays.asList("Init(channel-1)", "RewardFinishEvent(15, reward-1)", "finishEcpmEvent()"),
                TrackingIOManager.calls);
    }

    @Test
    public void theDeviceIdIsTheImeiThenAndroidIdThenMacThenABuildHash() {
        assertEquals("imei", AdStatisticsHelper.GetDeviceId("imei", "android", "mac"));
        // An all-zero IMEI counts as missing, just like null or empty, so the Android id is used
        // instead.
        assertEquals("android", AdStatisticsHelper.GetDeviceId("00000000-0000-0000-0000-000000000000", "android", "mac"));
        assertEquals("mac", AdStatisticsHelper.GetDeviceId("", null, "mac"));
        String hash = Encryptor.md5(Build.BOARD + Build.BRAND + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER);
        // When every id is null or empty, the result falls back to an md5 of these Build fields
        // joined in exactly this order.
        assertEquals(hash, AdStatisticsHelper.GetDeviceId(null, "", ""));
    }
}
