/*
 * Holds invoiceable orders as a list of groups, each group an inner list of orders.
 */
package com.milatec.ceramshop.bean.invoice;

import java.util.List;

/**
 * Invoice/orderList 可开票订单，每组为同一时间段的订单
 */
public class OrderListBean {
    /**
     * The outer index picks the group and the inner index the order, so list.get(0).get(2) is the
     * third order of the first group; either level may be null when not filled.
     */
    private List<List<ListBean>> list;

    public List<List<ListBean>> getList() {
        return list;
    }

    /**
     * 一个可开票订单；selected 由客户端设置
     */
    public static class ListBean {
        private String create_time;
        private String order_id;
        private String pay_amounts;
        private String time_str;
        /**
         * Starts false unless something sets it.
         */
        private boolean selected;

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPay_amounts() {
            return pay_amounts;
        }

        public String getTime_str() {
            return time_str;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
