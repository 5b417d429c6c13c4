/*
 * Keeps the logged-in flag under one preferences key, with x.app() as the context. x.setApp must
 * therefore run before either method, and a missing key reads as false.
 */
package com.milatec.tab.toolkit.configs;

import com.milatec.tab.toolkit.PreferencesUtils;
import com.milatec.tab.toolkit.x;

/**
 * 登录状态，保存在 SharedPreferences 中，应用重启后依然有效
 */
public class LoginStatus {

    private static final String KEY_LOGIN = "isLogin";

    public static boolean isLogin() {
        return PreferencesUtils.getBoolean(x.app(), KEY_LOGIN, false);
    }

    public static void setLogin(boolean login) {
        PreferencesUtils.putBoolean(x.app(), KEY_LOGIN, login);
    }
}
