/*
 * Holds a category's goods attributes as a list, each with a name and its list of possible values.
 */
package com.milatec.ceramshop.bean.shop;

import java.util.List;

/**
 * Shop/getAttrs 分类的商品属性
 */
public class GetAttrsBean {
    private List<AttrsBean> attrs;

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    /**
     * 一个属性及其可选值
     */
    public static class AttrsBean {
        private String filter_attr_name;
        /**
         * Each entry is a plain string value; the list is null when not filled.
         */
        private List<String> filter_attr_values;

        public String getFilter_attr_name() {
            return filter_attr_name;
        }

        public List<String> getFilter_attr_values() {
            return filter_attr_values;
        }
    }
}
