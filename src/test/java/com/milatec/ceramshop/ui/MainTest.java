/*
 * Drives MainAty. Clicking a tab swaps which fragment is shown. The provinces from
 * System/getRegion are cached to a file and served through RegionUtils. The update check leaves no
 * dialog. A logged-out member is sent to LoginAty, either at launch or from the cart tab.
 * Fragments are looked up by their class name as the tag, and shown() relies on this.
 */
package com.milatec.ceramshop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetRegionBean;
import com.milatec.ceramshop.ui.cart.CartFgt;
import com.milatec.ceramshop.ui.find_commodity.FindCommodityFgt;
import com.milatec.ceramshop.ui.index.IndexFgt;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.ceramshop.ui.mine.MineFgt;
import com.milatec.ceramshop.utils.RegionUtils;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

/** The main screen's tabs, its login check, the cached regions and the update check. */
public class MainTest extends AppTestCase {

    /**
     * A tab counts as shown only when its fragment exists, is attached and is not hidden, so a
     * fragment that was never added, or is now hidden, reads as false.
     */
    private static boolean shown(MainAty main, Class<? extends Fragment> cls) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void tabsSwitchContentAndRegionsAreCached() throws Exception {
        loginAs("13800000002", "123456");
        MainAty main = launch(MainAty.class);
        // The index tab becomes selected once MainAty has set up its first tab, so waiting on it
        // keeps the clicks from running before the fragments exist.
        waitFor(() -> main.findViewById(R.id.main_tv_index).isSelected());
        assertTrue(shown(main, IndexFgt.class));

        click(main, R.id.main_tv_classify);
        assertTrue(shown(main, FindCommodityFgt.class));
        assertFalse(shown(main, IndexFgt.class));
        click(main, R.id.main_tv_cart);
        assertTrue(shown(main, CartFgt.class));
        click(main, R.id.main_tv_mine);
        assertTrue(shown(main, MineFgt.class));
        assertFalse(shown(main, CartFgt.class));
        assertTrue(main.findViewById(R.id.main_tv_mine).isSelected());
        assertFalse(main.findViewById(R.id.main_tv_cart).isSelected());

        // System/getRegion's provinces are written to the cache file and read back through RegionUtils
        File cache = new File(main.getCacheDir(), "region/RegionList.txt");
        // The cache file is written after the region reply arrives, so the test waits for it
        // before reading.
        waitFor(cache::exists);
        // The expected province count comes from the same endpoint the app calls, so the server's
        // data is not hard-coded here.
        int provinces = post("System/getRegion", "").getAsJsonArray("data").size();
        // The file holds a Java-serialized List, which is read back directly to check that its
        // length matches.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(cache))) {
            assertEquals(provinces, ((List<?>) in.readObject()).size());
        }
        List<GetRegionBean> region = RegionUtils.getInstance().getRegion(main);
        assertEquals(provinces, region.size());
        // Provinces carry nested children, so an empty child list on the first one would mean the
        // nesting was lost.
        assertTrue(region.get(0).get_child().size() > 0);

        // the server's version (1) is not newer than the app's: no prompt
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // No started activity means no update screen was opened either.
        assertNull(nextStarted(main));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        MainAty main = launch(MainAty.class);
        assertEquals(LoginAty.class.getName(), nextStarted(main));
        // Besides starting LoginAty, MainAty finishes itself, so it is not left running under the
        // login screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void cartTabAsksLoggedOutUserToLogIn() {
        loginAs("13800000002", "123456");
        MainAty main = launch(MainAty.class);
        waitFor(() -> main.findViewById(R.id.main_tv_index).isSelected());
        // The flag is cleared only after launch, so only the cart tab's own check is exercised,
        // not the one that runs at launch.
        LoginStatus.setLogin(false);

        click(main, R.id.main_tv_cart);
        assertEquals(LoginAty.class.getName(), nextStarted(main));
        assertFalse(main.findViewById(R.id.main_tv_cart).isSelected());
        assertTrue(main.findViewById(R.id.main_tv_index).isSelected());
        // The cart fragment is never created, because the click is refused before the switch takes
        // place.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(CartFgt.class.getName()));
        // tabs without the check still switch
        click(main, R.id.main_tv_mine);
        assertTrue(shown(main, MineFgt.class));
    }
}
