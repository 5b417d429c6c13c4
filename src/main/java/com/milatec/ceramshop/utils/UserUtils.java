/*
 * Reads the current user's data and IDs from the stored user, but only while the login flag is
 * set. It returns "" for missing or placeholder IDs instead of null or "0".
 */
package com.milatec.ceramshop.utils;

import android.text.TextUtils;

import com.milatec.ceramshop.config.DataSet;
import com.milatec.ceramshop.config.User;
import com.milatec.tab.toolkit.configs.LoginStatus;

public class UserUtils {
    /**
     * 获取本地用户数据
     *
     * @return User
     */
    public static User getUser() {
        // While the login flag is not set, this returns null even if a user object is stored.
        return LoginStatus.isLogin() ? DataSet.getInstance().getUser() : null;
    }

    /**
     * 获取本地的用户ID
     *
     * @return String
     */
    public static String getUserId() {
        String id = "";
        final User user = getUser();
        if (null != user) {
            id = user.getM_id();
        }
        // A blank or space-only member id becomes "". Otherwise the id is returned untrimmed.
        if (TextUtils.isEmpty(id.trim())) {
            return "";
        }
        return id;
    }

    /**
     * 获取本地的店铺ID
     *
     * @return String
     */
    public static String getShopId() {
        String id = "";
        final User user = getUser();
        if (null != user) {
            id = user.getShop_id();
        }
        // A shop id of "0" is treated the same as no shop and returns "". Callers can therefore
        // test for emptiness alone.
        if (TextUtils.isEmpty(id) || "0".equals(id)) {
            return "";
        }
        return id;
    }

}
