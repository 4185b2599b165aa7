/*
 * Drives a full start of the game inside Robolectric and prints what a player would see and what
 * reached the postback server; nothing is asserted. It resets the shared static state and starts
 * the postback server on the port of the manifest's LOG_URL. It then resolves the launcher
 * activity from the package manager, sets it up and presses agree on the latest dialog. Last, it
 * polls until GameActivity logs an attribution result, then dumps the server's events and the log
 * lines of the listed tags.
 */
package com.ss.fire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ss.ka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import postback.PostbackServer;

/**
 * The start: Robolectric, the Android host here, launches the manifest's launcher activity through
 * the manifest's Application, with the stand-in postback server listening on LOG_URL. The player
 * agrees to the privacy dialog; what happened is printed. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    /**
     * Only log lines whose tag is in this list are printed at the end; every other tag is dropped.
     */
    private static final List<String> TAGS = Arrays.asList("GameActivity", "App", "ADLog", "AdsManager",
            "TrackingIOManager", "wj_smo");

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final PostbackServer server = TestSupport.startServerOnLogUrl();
        try {
            TestSupport.reset();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("Launching " + launch.getComponent().getClassName() + " in " + app.getClass().getName());
            // The class is loaded by the name in the launch intent, so whatever activity the
            // manifest marks as launcher is the one that runs.
            Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup();
            // Runs the paused main looper so work posted during setup, such as showing the privacy
            // dialog, is done before the dialog is fetched.
            shadowOf(Looper.getMainLooper()).idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView agree = dialog.findViewById(R.id.button_agree);
            TextView disagree = dialog.findViewById(R.id.button_disagree);
            System.out.println("On screen: " + ((TextView) dialog.findViewById(R.id.tv_content)).getText()
                    + " [" + disagree.getText() + "] [" + agree.getText() + "]");
            System.out.println("The player presses [" + agree.getText() + "]");
            agree.performClick();
            // Polls for up to ten seconds, idling the main looper between checks, until a
            // GameActivity log line starts with "attribution result"; printing earlier could show
            // an incomplete list of events.
            TestSupport.await(() -> {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameActivity")) {
                    if (item.msg.startsWith("attribution result")) {
                        return true;
                    }
                }
                return false;
            });
            System.out.println("Events at the postback server: " + server.events());
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (TAGS.contains(item.tag)) {
                    System.out.println("log " + item.tag + ": " + item.msg);
                }
            }
        } finally {
            // Stopping in finally frees the port even when the launch or the wait throws.
            server.stop();
        }
    }
}
