/*
 * Keeps two process-wide flags for group orders, one for the details view and one for the list,
 * that screens set and read to decide whether to reload. All callers share the single lazily
 * created instance. setAllRefresh sets both at once.
 */
package com.milatec.ceramshop.utils;

/**
 * 控制拼团订单刷新的单列
 */

public class GroupOrderUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish one fully built instance.
     */
    private static volatile GroupOrderUtils instance;
    /**
     * This flag and the next change independently unless setAllRefresh is used. Both start false.
     */
    private boolean isDetailsRefresh = false;
    private boolean isListRefresh = false;

    private GroupOrderUtils() {
    }

    public static GroupOrderUtils getInstance() {
        if (instance == null) {
            synchronized (GroupOrderUtils.class) {
                if (instance == null) {
                    instance = new GroupOrderUtils();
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
     * It writes details before list. A reader on another thread could see one updated and not yet
     * the other.
     */
    public void setAllRefresh(boolean allRefresh) {
        this.isDetailsRefresh = allRefresh;
        this.isListRefresh = allRefresh;
    }
}
