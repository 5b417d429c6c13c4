/*
 * Keeps two process-wide flags for the user's own orders, one for the details view and one for the
 * list, that screens set and read to decide whether to reload. All callers share the single lazily
 * created instance. setAllRefresh sets both at once.
 */
package com.milatec.ceramshop.utils;

/**
 * 控制我的订单刷新的单列
 */

public class MyOrderUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish one fully built instance.
     */
    private static volatile MyOrderUtils instance;
    /**
     * This flag and the next start false and change independently unless setAllRefresh is used.
     */
    private boolean isDetailsRefresh = false;
    private boolean isListRefresh = false;

    private MyOrderUtils() {
    }

    public static MyOrderUtils getInstance() {
        if (instance == null) {
            synchronized (MyOrderUtils.class) {
                if (instance == null) {
                    instance = new MyOrderUtils();
                }
            }
        }
        return instance;
    }

    public boolean isDetailsRefresh() {
        return isDetailsRefresh;
    }

    public void setDetailsRefresh(boolean detailsRefresh) {
        isDetailsRefresh = detailsRefresh;
    }

    public boolean isListRefresh() {
        return isListRefresh;
    }

    public void setListRefresh(boolean listRefresh) {
        isListRefresh = listRefresh;
    }

    /**
     * It writes details first and then list. The two writes are not atomic together.
     */
    public void setAllRefresh(boolean allRefresh) {
        this.isDetailsRefresh = allRefresh;
        this.isListRefresh = allRefresh;
    }
}
