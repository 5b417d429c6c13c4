/*
 * Declares only the nested ListBean, one attribute name and value pair; the outer class has no
 * fields of its own.
 */
package com.milatec.ceramshop.bean.goods;

/**
 * 商品参数列表
 */
public class GetParamListBean {

    /**
     * 一个参数
     */
    public static class ListBean {
        private String attr_name;
        private String attr_value;

        public String getAttr_name() {
            return attr_name;
        }

        public String getAttr_value() {
            return attr_value;
        }
    }
}
