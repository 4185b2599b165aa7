/*
 * Tests the real-name play-time policy and the AuthenticationUtils dialogs.
 * ShowDialogPolicy.isNeedShow is checked at fixed local times, while the dialog tests move the
 * default time zone so that now falls on a chosen weekday and hour. Setup resets statics, builds
 * an activity, registers it with Utils.Init and turns real-name on, and the zone is restored after
 * each test. Button clicks are judged by whether the process was killed and whether the activity
 * is finishing.
 */
package realname.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;
import android.widget.TextView;

import com.ss.fire.TestSupport;
import com.ss.fire.auth.AuthenticationUtils;
import com.ss.fire.utils.StoreInfo;
import com.ss.fire.utils.Utils;
import com.ss.ka.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.Init(activity);
        StoreInfo.setRealName(true);
    }

    @After
    public void restoreTimeZone() {
        // Null makes TimeZone go back to the host's own default zone for the next test.
        TimeZone.setDefault(null);
    }

    /**
     * Makes the local time now half past the hour on that day of this week, through the zone.
     */
    private static void setLocalTime(int dayOfWeek, int hour) {
        // Worked example: if now is Wednesday 09:00 UTC and the target is Friday 20:30, the target
        // lies 2 days 11.5 hours ahead, and a zone with that offset in milliseconds reads Friday
        // 20:30 locally.
        long now = System.currentTimeMillis();
        Calendar target = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        target.setTimeInMillis(now);
        target.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, 30);
        TimeZone.setDefault(new SimpleTimeZone((int) (target.getTimeInMillis() - now), "test"));
    }

    /**
     * The calendar uses the default zone, so these are local times; clear() zeroes the
     * milliseconds and all unset fields.
     */
    private static long at(int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    @Test
    public void minorsMayPlayFridayToSundayFrom20To21() {
        // 10 December 2026 is a Thursday, 14 December a Monday.
        assertTrue(ShowDialogPolicy.isNeedShow(at(11, 19, 59, 59)));
        assertFalse(ShowDialogPolicy.isNeedShow(at(11, 20, 0, 0)));
        assertFalse(ShowDialogPolicy.isNeedShow(at(12, 20, 30, 0)));
        assertFalse(ShowDialogPolicy.isNeedShow(at(13, 20, 59, 59)));
        assertTrue(ShowDialogPolicy.isNeedShow(at(13, 21, 0, 0)));
        // Outside Friday to Sunday the hour makes no difference: Thursday and Monday at 20:30 both
        // need the notice.
        assertTrue(ShowDialogPolicy.isNeedShow(at(10, 20, 30, 0)));
        assertTrue(ShowDialogPolicy.isNeedShow(at(14, 20, 30, 0)));
    }

    @Test
    public void theNoticeShowsOnceOutsideTheWindowOnly() {
        setLocalTime(Calendar.FRIDAY, 20);
        AuthenticationUtils.showRealNameInfo(activity);
        // Inside the window nothing is shown, and with real-name off nothing is shown at any time.
        assertNull(ShadowDialog.getLatestDialog());

        setLocalTime(Calendar.MONDAY, 10);
        StoreInfo.setRealName(false);
        AuthenticationUtils.showRealNameInfo(activity);
        assertNull(ShadowDialog.getLatestDialog());

        StoreInfo.setRealName(true);
        AuthenticationUtils.showRealNameInfo(activity);
        // A second call while the first dialog is still up shows no new one, so only one dialog is
        // ever shown.
        AuthenticationUtils.showRealNameInfo(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.real_name_title), ((TextView) dialog.findViewById(R.id.tv_title)).getText());
        assertEquals(activity.getString(R.string.real_name_content), ((TextView) dialog.findViewById(R.id.content_text)).getText());
    }

    @Test
    public void itsButtonOnlineEndsTheGameWhileThePolicyStillSaysSo() {
        setLocalTime(Calendar.MONDAY, 10);
        AuthenticationUtils.showRealNameInfo(activity);
        // The policy is checked again on click: with the time moved into the window, the button
        // kills nothing and clears mDialog.
        setLocalTime(Calendar.SATURDAY, 20);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_auth).performClick();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(AuthenticationUtils.mDialog);

        setLocalTime(Calendar.MONDAY, 10);
        AuthenticationUtils.showRealNameInfo(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_auth).performClick();
        // Outside the window and online, the button finishes the activity and kills the process.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void itsButtonOfflineShowsTheNoticeAgain() {
        setLocalTime(Calendar.MONDAY, 10);
        // With no active network, the button dismisses the notice and shows a fresh one instead of
        // ending the game.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AuthenticationUtils.showRealNameInfo(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.btn_auth).performClick();
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void authInfoEndsTheGameOnlineAndDialogInfoShowsOnTheGamesActivity() {
        // showDialogInfo takes no activity and shows on the one given to Utils.Init in setUp; its
        // button kills nothing, unlike the one from showAuthInfo below.
        AuthenticationUtils.showDialogInfo("标题", "内容");
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("内容", ((TextView) info.findViewById(R.id.content_text)).getText());
        info.findViewById(R.id.btn_auth).performClick();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        AuthenticationUtils.showAuthInfo(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_auth).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
