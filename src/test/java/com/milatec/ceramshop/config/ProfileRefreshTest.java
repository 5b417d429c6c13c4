/*
 * Checks the member refresh that runs when a screen is created. A member whose account the test
 * server has disabled is logged out, gets the alias recorded by PushAliasShadow and ends up on the
 * login screen by way of the main screen. A valid member stays logged in and is not moved. The
 * shadow keeps its aliases in a static list, so each test that reads it must clear it first.
 */
package com.milatec.ceramshop.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.ceramshop.ui.login.PushAliasShadow;
import com.milatec.ceramshop.ui.mine.setting.SettingAty;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** MyApp refreshes the member whenever a screen is created. */
@Config(shadows = PushAliasShadow.class)
public class ProfileRefreshTest extends AppTestCase {

    @Test
    public void disabledMemberIsLoggedOutAndSentToMain() {
        // The alias list is static and would still hold entries from earlier tests, so it is
        // emptied before the single expected entry is compared.
        PushAliasShadow.aliases.clear();
        // 13800000005 logged in before the server disabled the account
        app().setUserInfo(new Gson().fromJson("{\"m_id\":\"10005\",\"account\":\"13800000005\"}", User.class));
        LoginStatus.setLogin(true);

        Activity setting = launch(SettingAty.class);
        // The logout follows the refresh reply, not the launch itself, so the test polls until the
        // flag drops.
        waitFor(() -> !LoginStatus.isLogin());
        // Exactly one alias call is expected, in the form "-10005/U-Meng" as recorded by the
        // shadow.
        assertEquals(Collections.singletonList("-10005/U-Meng"), PushAliasShadow.aliases);
        Activity main = follow(setting);
        assertTrue(main instanceof MainAty);
        // the main screen sends the logged-out member on to log in
        assertEquals(LoginAty.class.getName(), nextStarted(main));
    }

    @Test
    public void validMemberStaysLoggedIn() {
        loginAs("13800000002", "123456");
        Activity setting = launch(SettingAty.class);
        // Four settle passes give the refresh time to finish, so the login check below sees its
        // result.
        for (int i = 0; i < 4; i++) settle();
        assertTrue(LoginStatus.isLogin());
        assertNull(nextStarted(setting));
    }
}
