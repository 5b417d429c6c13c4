package com.milatec.ceramshop.config;

import com.milatec.tab.toolkit.GSONUtils;
import com.milatec.tab.toolkit.PreferencesUtils;
import com.milatec.tab.toolkit.x;

/**
 * 应用数据：当前用户（以 JSON 保存，应用重启后依然可用）与链接配置
 */
public class DataSet {

    private static final String KEY_USER = "user";

    private static final DataSet INSTANCE = new DataSet();

    private User user;
    /**
     * False until the stored user has been read once.
     */
    private boolean userLoaded;

    private DataSet() {
    }

    public static DataSet getInstance() {
        return INSTANCE;
    }

    /**
     * @return the last user given to setUser, also after a restart; null when there is none
     */
    public synchronized User getUser() {
        if (!userLoaded) {
            user = GSONUtils.fromJson(PreferencesUtils.getString(x.app(), KEY_USER), User.class);
            userLoaded = true;
        }
        return user;
    }

    /**
     * Keeps the user and stores it; null removes the stored user.
     */
    public synchronized void setUser(User user) {
        this.user = user;
        userLoaded = true;
        if (user == null) {
            PreferencesUtils.remove(x.app(), KEY_USER);
        } else {
            PreferencesUtils.putString(x.app(), KEY_USER, GSONUtils.toJson(user, User.class));
        }
    }

    public Urls getUrls() {
        return Urls.getInstance();
    }
}
