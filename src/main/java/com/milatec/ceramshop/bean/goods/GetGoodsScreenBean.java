/*
 * Holds filter options: a flat list of price ranges and a list of style groups, each group with a
 * title and its own values. Both use FunctionItemBean, whose selected flag is its only writable
 * field, so the client marks choices directly on these objects.
 */
package com.milatec.ceramshop.bean.goods;

import java.util.List;

/**
 * Goods/getGoodsScreen 商品筛选项
 */
public class GetGoodsScreenBean {
    private List<FunctionItemBean> price_bet;
    private List<StyleBean> style;

    public List<FunctionItemBean> getPrice_bet() {
        return price_bet;
    }

    public List<StyleBean> getStyle() {
        return style;
    }

    /**
     * 一个筛选值（key 为 0 表示不限）；selected 由客户端设置
     */
    public static class FunctionItemBean {
        /**
         * An int, unlike most ids in these beans; an unassigned key reads as zero, the value the
         * class comment treats as no limit.
         */
        private int key;
        private String name;
        private boolean selected;

        public int getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 一组风格筛选
     */
    public static class StyleBean {
        private String title;
        private List<FunctionItemBean> values;

        public String getTitle() {
            return title;
        }

        public List<FunctionItemBean> getValues() {
            return values;
        }
    }
}
