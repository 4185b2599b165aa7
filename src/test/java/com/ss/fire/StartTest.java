/*
 * Checks the start path end to end. The Application must be SmoSdkApplication and the launcher
 * GameActivity, and setup must show a PrivacyDialog. Pressing agree must record the agreement and
 * lead to a first postback event named pb_app_install.
 */
package com.ss.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.ss.fire.utils.AgreementUtil;
import com.ss.fire.utils.PrivacyDialog;
import com.ss.ka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import postback.PostbackServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsThePrivacyDialogAndAgreeingPostsTheInstall() throws Exception {
        // Static state lives for the whole JVM, so it is cleared first to look like a new launch
        // whatever tests ran before.
        TestSupport.reset();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SmoSdkApplication);
        final PostbackServer server = TestSupport.startServerOnLogUrl();
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());
            Robolectric.buildActivity(GameActivity.class, launch).setup();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PrivacyDialog);
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.button_agree).performClick();
            assertTrue(AgreementUtil.IsAgree(app));

            // Waits up to ten seconds for at least one event; only the first event's name is
            // checked, so any later events do not affect the result.
            TestSupport.await(() -> !server.events().isEmpty());
            assertEquals("pb_app_install", server.events().get(0).getString("name"));
        } finally {
            server.stop();
        }
    }
}
