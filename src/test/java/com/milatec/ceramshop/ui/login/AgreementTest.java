/*
 * Tests the agreement dialog the login screen shows before consent is stored. Its two links open
 * the protocol screen with the server's article, and cancel finishes login without recording
 * consent. Confirm records consent, starts the SDKs once (counted by a recording app subclass) and
 * is not asked again. The dialog is found by scanning the fragment manager for a showing
 * ProtocolsDialog, and links are tapped by calling the ClickableSpan whose covered text matches.
 */
package com.milatec.ceramshop.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.config.MyApp;
import com.milatec.ceramshop.config.ProjectCache;
import com.milatec.ceramshop.dialog.ProtocolsDialog;
import com.milatec.ceramshop.ui.protocol.ProtocolAty;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The agreement the first login screen asks for. */
public class AgreementTest extends AppTestCase {

    /** The app, recording the SDK start that confirming the agreement asks for (the push issue writes its body). */
    public static class SdkRecordingApp extends MyApp {
        /**
         * Held per app instance, so each test run under this config starts counting at zero.
         */
        int sdkStarts;

        @Override
        public void initializationSDK() {
            sdkStarts++;
        }
    }

    /**
     * Returns null when no ProtocolsDialog is showing, which the confirm test relies on to assert
     * the dialog is gone; a dismissed fragment still held by the manager is skipped by the
     * isShowing check.
     */
    private static ProtocolsDialog dialog(LoginAty login) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProtocolsDialog && ((ProtocolsDialog) f).getDialog() != null && ((ProtocolsDialog) f).getDialog().isShowing()) return (ProtocolsDialog) f;
        }
        return null;
    }

    /** Taps the link of the dialog's text whose words contain the given ones. */
    private static void tapLink(ProtocolsDialog dialog, String words) {
        TextView content = dialog.requireView().findViewById(R.id.protocols_tv_content);
        Spanned text = (Spanned) content.getText();
        // Spans are matched by the text they cover rather than by their order, and the first
        // matching span wins.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(words)) {
                span.onClick(content);
                settle();
                return;
            }
        }
        // The failure names the missing words and prints the whole text, so a changed wording
        // shows up plainly.
        throw new AssertionError("no link " + words + " in " + text);
    }

    @Test
    public void linksOpenTheAgreements() {
        LoginAty login = launch(LoginAty.class);
        ProtocolsDialog dialog = dialog(login);
        tapLink(dialog, "用户协议");
        // The dialog is still held after the first link, so the second link is tapped on the same
        // dialog instance.
        assertShows(follow(login), "user_agreement");
        tapLink(dialog, "隐私政策");
        Activity privacy = follow(login);
        assertShows(privacy, "price_agreement");
        assertEquals("隐私政策", privacy.getTitle().toString());
    }

    /** The screen is ProtocolAty showing the server's article of this flag. */
    private void assertShows(Activity screen, String flag) {
        assertTrue(screen instanceof ProtocolAty);
        // The expected article is fetched from the same server with the same flag, so the check
        // holds whatever content the server keeps.
        JsonObject article = post("System/articleDetail", "flag=" + flag).getAsJsonObject("data");
        WebView page = screen.findViewById(R.id.protocol_wv_content);
        // The page loads asynchronously, so the test waits until the WebView shadow records a
        // loadDataWithBaseURL call before comparing.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals(article.get("content").getAsString(), shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals(article.get("title").getAsString(), screen.getTitle().toString());
    }

    @Test
    public void cancelLeavesTheApp() {
        LoginAty login = launch(LoginAty.class);
        click(dialog(login).requireView(), R.id.protocols_tv_cancel);
        assertTrue(login.isFinishing());
        assertFalse(ProjectCache.isConfirmAgreement());
    }

    @Test
    @Config(application = SdkRecordingApp.class)
    public void confirmIsRecordedAndStartsTheSdks() {
        LoginAty login = launch(LoginAty.class);
        click(dialog(login).requireView(), R.id.protocols_tv_confirm);
        assertTrue(ProjectCache.isConfirmAgreement());
        // Exactly one start is expected, so a confirm click that called initializationSDK twice
        // would fail here.
        assertEquals(1, ((SdkRecordingApp) app()).sdkStarts);
        assertNull(dialog(login));
        assertFalse(login.isFinishing());
        // later login screens do not ask again
        assertNull(dialog(launch(LoginAty.class)));
    }

    /**
     * Takes a View root so it can reach buttons inside the dialog's own view tree, then settles so
     * the click's effects are done before the next assert.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }
}
