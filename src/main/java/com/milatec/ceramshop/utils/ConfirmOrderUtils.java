/*
 * Holds one process-wide flag telling the order-confirmation screen whether to reload. All callers
 * share the single lazily created instance.
 */
package com.milatec.ceramshop.utils;

/**
 * 控制确认订单刷新的单列
 */

public class ConfirmOrderUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish one fully built instance.
     */
    private static volatile ConfirmOrderUtils instance;
    /**
     * It starts as false, so nothing reloads until someone sets it.
     */
    private boolean isRefresh = false;

    private ConfirmOrderUtils() {
    }

    public static ConfirmOrderUtils getInstance() {
        if (instance == null) {
            synchronized (ConfirmOrderUtils.class) {
                if (instance == null) {
                    instance = new ConfirmOrderUtils();
                }
            }
        }
        return instance;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
