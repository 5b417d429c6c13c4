/*
 * Robolectric tests of the launch path, where the loading screen finishes at once and hands off to
 * one of two screens. It goes to the three-page guide while the stored first-start flag is unset
 * or true, and to the advert screen with its countdown once that flag is false. Both paths end by
 * starting the main screen and finishing themselves. The stored flag alone picks the path, so the
 * second test writes it before launching.
 */
package com.milatec.ceramshop.ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.tab.toolkit.PreferencesUtils;

import org.junit.Test;

import java.time.Duration;

/** The first start shows the guide, later starts the advert. */
public class StartTest extends AppTestCase {

    @Test
    public void firstStartShowsGuideThenMain() {
        Activity loading = launch(LoadingAty.class);
        assertTrue(loading.isFinishing());
        Activity guide = follow(loading);
        assertTrue(guide instanceof GuideAty);
        // Opening the guide already stores the flag as false (it defaults to true here), so a
        // second launch in the same test would take the advert path instead.
        assertFalse(PreferencesUtils.getBoolean(guide, "isFirst5", true));
        View start = guide.findViewById(R.id.guide_view_btn);
        assertEquals(View.GONE, start.getVisibility());
        // the banner turns to the last of the three pages, where the start button shows
        com.milatec.tab.control.banner.ConvenientBanner banner = guide.findViewById(R.id.guide_cb_content);
        ((androidx.recyclerview.widget.RecyclerView) banner.getChildAt(0)).smoothScrollToPosition(2);
        // Advancing the main looper's clock by two seconds lets the smooth scroll and its
        // page-change callback run, so the button's visibility is checked only after the last page
        // is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(MainAty.class.getName(), nextStarted(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartShowsAdvertCountdownThenMain() {
        PreferencesUtils.putBoolean(app(), "isFirst5", false);
        Activity advert = follow(launch(LoadingAty.class));
        assertTrue(advert instanceof AdvertAty);
        // The wait lets the countdown view turn visible before the looper clock is moved on, so
        // the later time steps are counted from a running countdown.
        waitFor(() -> advert.findViewById(R.id.advert_tv_time).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(advert, R.id.advert_tv_time).endsWith("s跳过"));
        // After this, ten seconds in all have passed on the looper clock since the countdown
        // showed, which the test expects to be enough for the advert to start main on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(MainAty.class.getName(), nextStarted(advert));
        assertTrue(advert.isFinishing());
    }
}
