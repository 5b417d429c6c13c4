/*
 * Robolectric tests for the settings screen and the pages its rows open: protocol articles, FAQ
 * list and answer, feedback, about us, clearing the cache, logout and the update check.
 * openSettings logs in and launches a fresh settings screen before every test. Expected text is
 * mostly fetched with post from the same server endpoints the pages call, so assertions follow the
 * server's current data rather than fixed strings. Asynchronous loading is handled by waiting on a
 * condition, or by letting the main looper run, before each assertion.
 */
package com.milatec.ceramshop.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.ceramshop.ui.mine.setting.about_us.AboutUsAty;
import com.milatec.ceramshop.ui.mine.setting.faq.FAQAty;
import com.milatec.ceramshop.ui.mine.setting.faq.FAQDetailsAty;
import com.milatec.ceramshop.ui.mine.setting.feedback.FeedbackAty;
import com.milatec.ceramshop.ui.protocol.ProtocolAty;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

/** The settings screen and the pages it opens. */
public class SettingTest extends AppTestCase {

    /**
     * The screen under test; openSettings replaces it before every test, so no state carries from
     * one test to the next.
     */
    private SettingAty setting;

    /**
     * The login must come before the launch so the settings screen starts for a signed-in member.
     */
    @Before
    public void openSettings() {
        loginAs("13800000002", "123456");
        setting = launch(SettingAty.class);
    }

    /** The page shows the server's article HTML. */
    private void assertShowsHtml(Activity screen, int webViewId, String html) {
        WebView page = screen.findViewById(webViewId);
        // The page loads its HTML only after the server answers, so the test waits until the
        // shadow WebView has recorded a loadDataWithBaseURL call; reading it earlier would give
        // null.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals(html, shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Asks the article endpoint for one article by its flag and returns its data object; tests
     * read content and title from it.
     */
    private JsonObject article(String flag) {
        return post("System/articleDetail", "flag=" + flag).getAsJsonObject("data");
    }

    @Test
    public void rowsOpenTheirProtocolPages() {
        assertEquals("2.0.1", text(setting, R.id.setting_tv_version_code));
        // rows and flags are parallel arrays: row i must open the article with flag i, so the
        // merchant agreement row expects the "trader_agreement" article. Reordering one array
        // without the other breaks the pairing.
        int[] rows = {R.id.setting_tv_user_agreement, R.id.setting_tv_supplier_agreement, R.id.setting_tv_merchant_agreement,
                R.id.setting_tv_margin_claims, R.id.setting_tv_privacy_policy};
        String[] flags = {"user_agreement", "supplier_agreement", "trader_agreement", "claim_settlement_rules", "price_agreement"};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            // Every pass clicks a row on the same settings screen and checks the page that click
            // started, comparing both its HTML and its title with the server's article.
            Activity page = follow(setting);
            assertTrue(page instanceof ProtocolAty);
            assertShowsHtml(page, R.id.protocol_wv_content, article(flags[i]).get("content").getAsString());
            assertEquals(article(flags[i]).get("title").getAsString(), page.getTitle().toString());
        }
    }

    @Test
    public void faqListOpensAnAnswer() {
        click(setting, R.id.setting_tv_faq);
        Activity faq = follow(setting);
        assertTrue(faq instanceof FAQAty);
        RecyclerView list = faq.findViewById(R.id.faq_rv_content);
        JsonArray faqs = post("System/getFaqList", "").getAsJsonObject("data").getAsJsonArray("faqList");
        // The list fills asynchronously; waiting until the adapter count equals the server's list
        // length means every question has been loaded.
        waitFor(() -> list.getAdapter().getItemCount() == faqs.size());

        // Measuring and laying out the root at its current size makes the RecyclerView create and
        // bind item views, so texts(list) and findViewHolderForAdapterPosition(1) have rows to
        // read and click.
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        assertTrue(texts(list).contains(faqs.get(1).getAsJsonObject().get("question").getAsString()));
        // Index 1 is used both for the clicked row and for the f_id of the expected detail, so the
        // two must stay equal.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();

        Activity answer = follow(faq);
        assertTrue(answer instanceof FAQDetailsAty);
        JsonObject detail = post("System/getFaqDetail", "f_id=" + faqs.get(1).getAsJsonObject().get("f_id").getAsString())
                .getAsJsonObject("data");
        // The title appearing shows the answer's data has arrived before its HTML is checked.
        waitFor(() -> detail.get("question").getAsString().equals(text(answer, R.id.faq_tv_title)));
        assertShowsHtml(answer, R.id.faq_tv_content, detail.get("answer").getAsString());
    }

    @Test
    public void feedbackIsSent() {
        click(setting, R.id.setting_tv_feedback);
        Activity feedback = follow(setting);
        assertTrue(feedback instanceof FeedbackAty);
        // Submitting while the content is still empty must be refused with a toast, before
        // anything is typed.
        click(feedback, R.id.feedback_tv_confirm);
        assertEquals("请输入您的意见或建议", toast());
        type(feedback, R.id.feedback_edt_content, "希望增加更多花砖");
        type(feedback, R.id.feedback_edt_contact, "13800000002");
        click(feedback, R.id.feedback_tv_confirm);
        // The screen finishing marks a successful send; the thank-you toast is read after it.
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }

    @Test
    public void aboutUsShowsItsArticle() {
        click(setting, R.id.setting_tv_about_us);
        Activity about = follow(setting);
        assertTrue(about instanceof AboutUsAty);
        assertShowsHtml(about, R.id.about_us_mwv_content, article("about").get("content").getAsString());
    }

    @Test
    public void clearCacheAfterConfirming() throws Exception {
        // A file in the cache directory gives the clear action something observable to delete.
        File cached = new File(setting.getCacheDir(), "cached.txt");
        assertTrue(cached.createNewFile());
        click(setting, R.id.setting_tv_clear_cache);
        HintDialog dialog = null;
        // The confirmation is a HintDialog fragment; the loop keeps the last one found, and dialog
        // stays null, failing the next line, when none was shown.
        for (Fragment f : setting.getSupportFragmentManager().getFragments()) {
            if (f instanceof HintDialog) dialog = (HintDialog) f;
        }
        assertEquals("确定清除缓存吗?", ((android.widget.TextView) dialog.requireView().findViewById(R.id.hint_tv_content)).getText().toString());
        dialog.requireView().findViewById(R.id.hint_tv_positive).performClick();
        // Letting the main looper run for a second allows delayed work posted after the confirm to
        // finish before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清除完成", toast());
        // Deletion can end after the toast, so the file's absence is awaited instead of asserted
        // at once.
        waitFor(() -> !cached.exists());
    }

    @Test
    public void logoutClosesTheAppAndOpensLogin() {
        click(setting, R.id.setting_tv_logout);
        // Logout takes effect within the click: login status is cleared and the screen is already
        // finishing.
        assertFalse(LoginStatus.isLogin());
        assertTrue(setting.isFinishing());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void updateCheckFindsNothingNewer() {
        click(setting, R.id.setting_tv_version_info);
        // Four settle passes give the version check time to finish; the test treats the absence of
        // any AlertDialog as no newer version being offered.
        for (int i = 0; i < 4; i++) settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
