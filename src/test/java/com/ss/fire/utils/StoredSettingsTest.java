/*
 * Checks StoreInfo's stored values and Utils helpers against Robolectric's preferences, package
 * manager and looper. The tests cover defaults and counters, the ad-free key bound to the package
 * name, the order of channel lookup, the permission and process-name helpers, and immediate versus
 * posted runs on the main thread.
 */
package com.ss.fire.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.ss.fire.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void storeInfoDefaultsFallbacksAndCounters() {
        // The auto default leaves a missing tw key at 0; only the tw default of 5 is returned for
        // it, until the key itself is set to 9.
        StoreInfo.setAutoDefaultLevel(3);
        assertEquals(0, StoreInfo.getTwKeyIntValue("k"));
        StoreInfo.setTwDefaultLevel(5);
        assertEquals(5, StoreInfo.getTwKeyIntValue("k"));
        StoreInfo.setTwKeyIntValue("k", 9);
        assertEquals(9, StoreInfo.getTwKeyIntValue("k"));
        // The YSDK level reads 2, which is neither of the defaults set above.
        assertEquals(2, StoreInfo.getYSDKLevel());

        // The counter returns its old value and then adds one: 0, then 1, leaving 2 as the current
        // value.
        assertEquals(0, StoreInfo.getAndIncrementPopTime());
        assertEquals(1, StoreInfo.getAndIncrementPopTime());
        assertEquals(2, StoreInfo.getCurrentPopTime());

        assertEquals(-1, StoreInfo.getInstalledTime());
        StoreInfo.saveInstallDate();
        long installed = StoreInfo.getInstalledTime();
        assertNotEquals(-1, installed);
        // A second save keeps the first time, so the install date is written only once.
        StoreInfo.saveInstallDate();
        assertEquals(installed, StoreInfo.getInstalledTime());
    }

    @Test
    public void theAdFreeKeyIsTiedToThePackageName() {
        assertTrue(StoreInfo.IsAdEnable());
        // A no-ad value hashed with a different package name must not turn ads off; only the value
        // that SetAdEnable writes counts.
        app.getSharedPreferences(StoreInfo.DATA_AD_KEY, Context.MODE_PRIVATE).edit()
                .putString("V_NO_AD", Encryptor.md5("com.example.other" + "NO_AD_TRUE")).commit();
        assertTrue(StoreInfo.IsAdEnable());
        StoreInfo.SetAdEnable();
        assertFalse(StoreInfo.IsAdEnable());
    }

    @Test
    public void theChannelIsTheSetOneThenTheApksThenTheManifestsElseDefault() throws Exception {
        // With no channel set and no apk comment to read, the app's manifest gives "official".
        assertEquals("official", Utils.getChannelId(app));

        // Builds a zip whose archive comment is the channel; getChannelId reads it through the
        // package code path that is overridden below.
        final File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.closeEntry();
            zip.setComment("apk-channel");
        }
        Context installed = new ContextWrapper(app) {
            @Override
            public String getPackageCodePath() {
                return apk.getPath();
            }
        };
        assertEquals("apk-channel", Utils.getChannelId(installed));
        // A channel that has been set wins over the apk comment; it is cleared afterwards so later
        // checks see none.
        Utils.mChannel = "set-channel";
        assertEquals("set-channel", Utils.getChannelId(installed));
        Utils.mChannel = "";

        // A package name the package manager doesn't know leaves only the fallback "default".
        Context unknown = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.missing";
            }
        };
        assertEquals("default", Utils.getChannelId(unknown));
    }

    @Test
    public void permissionProcessNameAndMainThreadHelpers() {
        // -1 and 0 are PackageManager's PERMISSION_DENIED and PERMISSION_GRANTED.
        assertEquals(-1, Utils.CheckSelfPermission(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(0, Utils.CheckSelfPermission(app, Manifest.permission.CAMERA));
        assertEquals("com.ss.ka", Utils.getProcessName(app));

        final List<String> order = new ArrayList<>();
        // With true the runnable is posted even from the main thread and runs only at idle;
        // without the flag it runs at once, hence now, after, posted.
        Utils.runOnUiThread(true, () -> order.add("posted"));
        Utils.runOnUiThread(() -> order.add("now"));
        order.add("after");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("now", "after", "posted"), order);
    }
}
