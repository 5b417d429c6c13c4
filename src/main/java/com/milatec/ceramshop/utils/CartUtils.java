/*
 * Holds one process-wide flag that one screen sets and another reads to decide whether the cart
 * should reload. The lazily built single instance is shared by all callers.
 */
package com.milatec.ceramshop.utils;

/**
 * 控制购物车刷新的单列
 */

public class CartUtils {
    /**
     * volatile lets the double-checked locking in getInstance hand out one instance fully built.
     */
    private static volatile CartUtils instance;
    /**
     * It starts as false. Whoever reads it is expected to reset it.
     */
    private boolean isRefresh = false;

    private CartUtils() {
    }

    public static CartUtils getInstance() {
        if (instance == null) {
            synchronized (CartUtils.class) {
                if (instance == null) {
                    instance = new CartUtils();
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
