package com.milatec.ceramshop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.config.User;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.Test;

/** The login state and the kept user (LoginStatusUtils, UserUtils) that every screen reads. */
public class LoginStateTest extends AppTestCase {

    private void keep(String userJson) {
        app().setUserInfo(new Gson().fromJson(userJson, User.class));
    }

    @Test
    public void loginNeedsTheFlagAndAMemberId() {
        loginAs("13800000003", "123456");
        assertTrue(LoginStatusUtils.isLogin());
        assertEquals("10003", UserUtils.getUserId());
        assertEquals("2", UserUtils.getShopId());

        // the kept user is not given out once the flag is off
        LoginStatus.setLogin(false);
        assertFalse(LoginStatusUtils.isLogin());
        assertNull(UserUtils.getUser());
        assertEquals("", UserUtils.getUserId());
        assertEquals("", UserUtils.getShopId());

        // a blank member id is no login
        LoginStatus.setLogin(true);
        keep("{\"m_id\":\"  \",\"shop_id\":\"3\"}");
        assertFalse(LoginStatusUtils.isLogin());
        assertEquals("", UserUtils.getUserId());
    }

    @Test
    public void shopZeroIsNoShop() {
        loginAs("13800000002", "123456");
        assertEquals("0", UserUtils.getUser().getShop_id());
        assertEquals("", UserUtils.getShopId());
        keep("{\"m_id\":\"10002\"}");
        assertEquals("", UserUtils.getShopId());
    }
}
