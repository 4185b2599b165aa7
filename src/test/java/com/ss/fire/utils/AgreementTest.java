/*
 * Drives AgreementUtil.checkPrivacy and PrivacyDialog on a plain activity and collects each
 * callback answer in a list. The tests cover five cases: agreeing stores the current version and
 * is not asked again, disagreeing stores false and finishes the activity, and an agreement saved
 * under another version code is asked again. The two highlighted names in the text open their
 * pages in a WebView dialog, the age badge hides the text behind a notice, and showDialog blocks
 * until endDialog supplies its result.
 */
package com.ss.fire.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ss.fire.TestSupport;
import com.ss.ka.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    private Activity activity;
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The tests take the latest dialog straight after the call, which assumes checkPrivacy shows
     * its dialog before returning.
     */
    private Dialog showAgreement() {
        AgreementUtil.checkPrivacy(activity, answers::add);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingStoresThisVersionOnceAndCallsBackTrue() {
        Dialog dialog = showAgreement();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        assertEquals(activity.getString(R.string.user_policy_3), content.getText().toString());

        dialog.findViewById(R.id.button_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(true), answers);
        assertTrue(AgreementUtil.IsAgree(activity));

        // Once the user has agreed, a second check shows no new dialog (the latest is still the
        // old one) and answers true at once.
        AgreementUtil.checkPrivacy(activity, answers::add);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList(true, true), answers);
    }

    @Test
    public void disagreeingStoresFalseCallsBackFalseAndFinishes() {
        showAgreement().findViewById(R.id.button_disagree).performClick();
        assertEquals(Arrays.asList(false), answers);
        assertFalse(AgreementUtil.IsAgree(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAgreementToAnotherVersionAsksAgain() {
        // An agreement stored under version code 7 does not count here, so the dialog shows and no
        // answer is given yet.
        SPUtil.put(activity, AgreementUtil.APP_PRIVACY, true);
        SPUtil.put(activity, AgreementUtil.APP_VERSION_CODE, 7L);
        assertFalse(AgreementUtil.IsAgree(activity));
        assertTrue(showAgreement().isShowing());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void theTwoHighlightedNamesOpenTheirPagesInAWebViewDialog() {
        TextView content = showAgreement().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        String[] names = {activity.getString(R.string.user_policy_4), activity.getString(R.string.user_policy_5)};
        String[] urls = {AgreementUtil.userUrl, AgreementUtil.privacyUrl};
        for (int i = 0; i < 2; i++) {
            int start = text.toString().indexOf(names[i]);
            // Clicks the span at the first character of each highlighted name; the page dialog
            // that opens must carry that name as title and load the matching url.
            text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(content);
            Dialog page = ShadowDialog.getLatestDialog();
            assertEquals(names[i], shadowOf(page).getTitle().toString());
            // The WebView is expected as the first child of the page dialog's content frame.
            WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void theAgeBadgeHidesTheAgreementBehindTheAgeNoticeUntilConfirmed() {
        Dialog dialog = showAgreement();
        View description = dialog.findViewById(R.id.ll_description);
        dialog.findViewById(R.id.view_close).performClick();
        // Pressing the badge hides the description and raises an alert whose message is the
        // age_dec1 text.
        assertEquals(View.INVISIBLE, description.getVisibility());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.age_dec1), shadowOf(notice).getMessage().toString());

        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets any work the confirm button posted finish before the description's
        // visibility is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, description.getVisibility());
    }

    @Test
    public void showDialogIsModalAndReturnsTheResultThatEndsIt() throws Exception {
        // Robolectric's main looper can't be run from within, so the dialog lives on a looper thread.
        final PrivacyDialog[] dialog = new PrivacyDialog[1];
        // offMain runs this on a new thread and pumps the main looper until it returns.
        // Looper.prepare gives that thread its own looper, showDialog is expected to run it until
        // endDialog(7) ends the loop, and the posted runnable therefore runs while the dialog is
        // up.
        int result = TestSupport.offMain(() -> {
            Looper.prepare();
            dialog[0] = new PrivacyDialog(activity);
            new Handler(Looper.myLooper()).post(() -> {
                assertTrue(dialog[0].isShowing());
                dialog[0].endDialog(7);
            });
            return dialog[0].showDialog();
        });
        assertEquals(7, result);
        assertFalse(dialog[0].isShowing());
    }
}
