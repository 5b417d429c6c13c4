/*
 * Checks that RegulationSkip rule "1" with an address opens WebAty on that address and that the
 * same rule without an address starts nothing. WebAty started with no address finishes at once.
 */
package com.milatec.ceramshop.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.utils.RegulationSkip;

import org.junit.Test;

/** WebAty shows the page an advert points to. */
public class WebTest extends AppTestCase {

    @Test
    public void advertRuleOneOpensItsPage() {
        loginAs("13800000002", "123456");
        MainAty main = launch(MainAty.class);
        // The address points at the loopback test server, so loading the page stays local.
        String url = server.baseUrl() + "img/page.png";
        RegulationSkip.skip("1", url);
        Activity web = follow(main);
        assertTrue(web instanceof WebAty);
        WebView page = web.findViewById(R.id.web_wv_content);
        // Robolectric's WebView shadow records the last URL it was asked to load instead of
        // rendering it.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // an advert without its address opens nothing
        RegulationSkip.skip("1");
        assertEquals(null, nextStarted(main));
    }

    @Test
    public void pageWithoutAddressCloses() {
        assertTrue(launch(WebAty.class).isFinishing());
    }
}
