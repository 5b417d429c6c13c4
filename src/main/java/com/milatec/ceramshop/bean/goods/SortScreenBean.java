/*
 * Holds sort options; each pairs a display title with a separate val string.
 */
package com.milatec.ceramshop.bean.goods;

import java.util.List;

/**
 * Goods/getSortScreen 排序方式
 */
public class SortScreenBean {
    private List<SortBean> sort;

    public List<SortBean> getSort() {
        return sort;
    }

    /**
     * 一种排序
     */
    public static class SortBean {
        private String title;
        /**
         * Raw value kept apart from title; nothing here validates it.
         */
        private String val;

        public String getTitle() {
            return title;
        }

        public String getVal() {
            return val;
        }
    }
}
