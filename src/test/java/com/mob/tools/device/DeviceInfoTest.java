/*
 * Robolectric tests of DeviceInfo and DeviceInfoManager: app facts read from the package manager,
 * how the unique id is derived and stored, per-slot IMEIs, the main-thread behaviour of the
 * reflective context lookup, the installed-app list, swapping the device-info source, and screen
 * size. setUp calls TestSupport.reset before each test, and the unique-id tests rely on starting
 * without a stored id file.
 */
package com.mob.tools.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;

import com.mob.tools.utils.Data;
import com.mob.tools.utils.ResHelper;
import com.ss.fire.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void appFactsComeFromTheManifest() {
        // A single fake signature whose bytes are "abc", so the expected signature MD5 is the same
        // digest that UtilsRulesTest checks for Data.MD5("abc").
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("abc".getBytes(StandardCharsets.UTF_8))};
        DeviceInfo info = DeviceInfo.getInstance(app);
        assertEquals("com.ss.ka", info.getPackageName());
        assertEquals("游戏", info.getAppName());
        assertEquals(1, info.getVersionCode());
        assertEquals("1.0", info.getVersionName());
        assertTrue(new File(info.getFilesDirPath()).isDirectory());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", info.getAppSignatureMd5());
        assertFalse(info.isDebuggable());
    }

    @Test
    public void withoutAnImeiTheUniqueIdIsANewOneWrittenToItsFileNotTheModelsHash() {
        // The file that the generated id is written to, looked up by the name the SDK uses; it
        // must not exist before the call.
        File stored = ResHelper.getCacheRootFile(app, "003BelOhPdj");
        assertFalse(stored.exists());
        String id = DeviceInfo.getInstance(app).getUniqueId();
        // Forty lowercase hex digits, the length of a SHA-1 digest in hex.
        assertTrue(id.matches("[0-9a-f]{40}"));
        // The id is not the SHA-1 of "null:null:" plus the model, which shows that a new id was
        // made instead of one derived from the missing IMEI.
        assertNotEquals(Data.byteToHex(Data.SHA1("null:null:" + Build.MODEL)), id);
        assertTrue(stored.exists());
    }

    @Test
    public void theCacheFileIsJsonThatAesEncryptedWithTheDeviceModel() throws Exception {
        // JSON holding an IMEI under "iemt" and a second field, nested under one key; the key
        // strings are used as the SDK names them.
        String json = "{\"010hij?dedgAi5egdkfhec\":"
                + "{\"iemt\":\"860000000000001\",\"005l'ec=hiHed\":\"extra\"}}";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Arrays.copyOf pads the model's UTF-8 bytes with zeros, or cuts them, to exactly 16 bytes
        // for an AES-128 key; ECB with PKCS5 padding matches what the reader expects.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(Build.MODEL.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        File file = ResHelper.getDataCacheFile(app, "014(dgecBllgh?fcfg*gHel.h@dcdeRh");
        Files.write(file.toPath(), cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));

        // The id is the SHA-1 hex of "null:" + IMEI + ":" + the second field, all taken from the
        // decrypted file rather than from the device.
        assertEquals(Data.byteToHex(Data.SHA1("null:860000000000001:extra")), DeviceInfo.getInstance(app).getUniqueId());
    }

    @Test
    public void eachSimSlotKeepsItsOwnImei() {
        int sdkInt = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by every later test in this runtime, so it is saved
        // first and restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            // The permission that getDeviceIds checks, as the SDK names it, granted below API 23.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                    new String[]{"0353dfdkGhSdhecde4hSel=ei0dh4lYdefgfgdeecdkelgdgcejfiddgghcfkefgcddeheiejeigc"};
            // A replacement source whose slot IMEIs end in the slot number: slot 0 gives
            // 860000000000000 and slot 1 gives 860000000000001.
            DeviceInfoManager.getInstance(app).setDeviceInfo(new DefaultDeviceInfo(app) {
                @Override
                public String getSlotImei(int slot) {
                    return "86000000000000" + slot;
                }
            });
            String[] ids = DeviceInfo.getInstance(app).getDeviceIds();
            // Index 0 is not checked; slots 0 and 1 land at indexes 1 and 2.
            assertEquals("860000000000000", ids[1]);
            assertEquals("860000000000001", ids[2]);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
        }
    }

    @Test
    public void onTheMainThreadAnAppObjectThatIsNotFoundGivesNullAtOnce() {
        // A watchdog interrupts the test thread after five seconds and sets hung, so a lookup that
        // blocks fails the check instead of stalling the run.
        final Thread main = Thread.currentThread();
        final AtomicBoolean hung = new AtomicBoolean();
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(5000);
                hung.set(true);
                main.interrupt();
            } catch (InterruptedException e) {
            }
        });
        watchdog.start();
        assertNull(DeviceInfo.getInstance(app).getReflectContext());
        // Interrupting the sleeping watchdog ends it before the check, so it cannot fire into
        // later tests.
        watchdog.interrupt();
        assertFalse(hung.get());
    }

    @Test
    public void installedAppsAreThoseThePackageManagerHolds() {
        ComponentName game = new ComponentName("com.example.game", "com.example.game.MainActivity");
        // Registers one activity with a MAIN filter and the launcher category, the only launchable
        // app that the listing is expected to find.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // The launcher category, as the SDK names it.
        filter.addCategory("0324dfdk%hFdhecdeGh2eldedkJdiYdkBd;eldgdf$di4ffecdhdielekejeeefgfhcgcgd");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, filter);

        DeviceInfo info = DeviceInfo.getInstance(app);
        // With the flags false, false, true, the single registered app is listed, and its package
        // appears among the map's values.
        ArrayList<HashMap<String, String>> apps = info.getInstalledApps(false, false, true);
        assertEquals(1, apps.size());
        assertTrue(apps.get(0).containsValue("com.example.game"));
        assertTrue(info.isPackageInstalled("com.example.game"));
        assertFalse(info.isPackageInstalled("com.example.missing"));
    }

    @Test
    public void aSetDeviceInfo2AnswersInsteadOfTheDefaultOne() {
        DeviceInfoManager manager = DeviceInfoManager.getInstance(app);
        // Before any source is set, the manager answers with the default implementation.
        assertTrue(manager.getDeviceInfo() instanceof DefaultDeviceInfo);
        manager.setDeviceInfo(new DefaultDeviceInfo(app) {
            @Override
            public PackageInfo getPackageInfo(String packageName, int flags) {
                PackageInfo info = new PackageInfo();
                info.versionName = "9.9";
                return info;
            }
        });
        // A new DeviceInfo is built for each check instead of reusing the getInstance object.
        assertEquals("9.9", new DeviceInfo(app).getVersionName());
        // Setting null brings back the default source, so the manifest's version name is read
        // again.
        manager.setDeviceInfo(null);
        assertEquals("1.0", new DeviceInfo(app).getVersionName());
    }

    @Test
    public void screenResolutionIsWidthByHeightInPortrait() {
        // Robolectric's default screen is 320 by 470 at density 1, and the width is written first.
        assertEquals("320x470", DeviceInfo.getInstance(app).getScreenResolution());
    }
}
