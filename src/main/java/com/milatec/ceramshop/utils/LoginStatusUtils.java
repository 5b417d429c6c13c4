/*
 * Decides whether a user counts as logged in and can send the user to the login screen when not.
 * The login flag and the stored user must agree: the flag must be set and the user must have a
 * non-blank member id.
 */
package com.milatec.ceramshop.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.milatec.ceramshop.config.DataSet;
import com.milatec.ceramshop.config.User;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.tab.toolkit.configs.LoginStatus;

public class LoginStatusUtils {
    /**
     * 是否登录了
     *
     * @return boolean
     */
    public static boolean isLogin() {
        User user = null;
        // The stored user is read only when the login flag is set. Otherwise user stays null and
        // the result is false.
        if (LoginStatus.isLogin()) {
            user = DataSet.getInstance().getUser();
        }
        // An id of only spaces counts as not logged in, because it is trimmed before the emptiness
        // check.
        return null != user && !TextUtils.isEmpty(user.getM_id().trim());
    }

    /**
     * 检查是否登录了
     *
     * @param mContext mContext
     * @return true为已经登录，false为未登录
     */
    public static boolean checkLoginStatus(Context mContext) {
        // Starting the login screen does not wait for it to finish.
        if (!isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginAty.class));
        }
        // This is re-checked right after startActivity returns, before the login screen can
        // complete. A caller that was not logged in gets false while the login screen opens.
        return isLogin();
    }
}
