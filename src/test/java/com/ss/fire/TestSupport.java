package com.ss.fire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.mob.tools.device.DeviceInfo;
import com.mob.tools.device.DeviceInfoManager;
import com.ss.fire.auth.AuthenticationUtils;
import com.ss.fire.model.TrackingIO.TrackingIOManager;
import com.ss.fire.utils.AdStatisticsHelper;
import com.ss.fire.utils.Utils;
import com.ss.lib_ads.AdsManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import postback.PostbackServer;

/**
 * What the tests share: the game's static state set back as at a new launch, and the paused main
 * looper run while work on other threads (posts, binders) goes on.
 */
public class TestSupport {

    /**
     * Every static field the game carries between launches must be set back here. Anything left
     * over leaks from one test into the next.
     */
    public static void reset() {
        AdStatisticsHelper.mbAscribeDevice = false;
        AdStatisticsHelper.mbAscribeStart = false;
        AdStatisticsHelper.mAscribeFinish = false;
        // Works together with the one-minute advance below: a last-ReBack time of 0 then lies well
        // before now.
        AdStatisticsHelper.LastelapsedRealtime = 0;
        AuthenticationUtils.mDialog = null;
        Utils.mChannel = "";
        Utils.unityActivity = null;
        AdsManager.GetInstance().adCfg = null;
        TrackingIOManager.calls.clear();
        DeviceInfo.instance = null;
        DeviceInfoManager.mInstance = new DeviceInfoManager();
        // The device has been up a while, as a phone is when a game starts.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
    }

    /**
     * The stand-in postback server on the manifest's LOG_URL, with the start's ad config and no
     * attributed devices.
     */
    public static PostbackServer startServerOnLogUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port is read from the manifest's LOG_URL meta-data. Uri.getPort() gives -1 when the
        // URL names no port.
        String logUrl = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("LOG_URL");
        // An empty list means no device is attributed. The config path is relative, so it resolves
        // against the working directory.
        return new PostbackServer(Uri.parse(logUrl).getPort(), Collections.<String>emptyList(),
                new File("stubs/server/postback/adcfg.json"));
    }

    /**
     * Polls every 10 ms for up to 10 s of wall time. Each round idles the paused main looper so
     * callbacks posted from other threads run. An exception from the condition ends the wait.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after success, so work posted along with the last result runs before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The call runs on a new thread while this thread keeps the main looper going. get() rethrows
     * the call's failure wrapped in ExecutionException.
     */
    public static <T> T offMain(Callable<T> call) throws Exception {
        final FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        await(task::isDone);
        return task.get();
    }
}
