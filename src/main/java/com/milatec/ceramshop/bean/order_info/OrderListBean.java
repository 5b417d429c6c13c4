/*
 * Holds a page of order summaries; each ListBean repeats a subset of the OrderDetailBean fields,
 * such as ids, amounts, refund and status values and the goods lines, without address, contact or
 * payment data. All values are strings with getters only, so an order card reads them directly and
 * parses amounts itself.
 */
package com.milatec.ceramshop.bean.order_info;

import java.util.List;

/**
 * 订单列表（OrderInfo/orderList、ShopOrder/orderList）
 */
public class OrderListBean {
    /**
     * Null when not filled, so both an empty page and a missing list must be handled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个订单
     */
    public static class ListBean {
        /**
         * Shares OrderCommodityBean with the detail bean, so a change to that class affects both.
         */
        private List<OrderCommodityBean> goods_list;
        private String is_comm;
        private String order_id;
        private String order_refund_id;
        private String order_sn;
        private String pay_amounts;
        private String refund_status;
        private String shop_attitude;
        private String shop_id;
        private String shop_name;
        private String status;
        private String status_name;

        public List<OrderCommodityBean> getGoods_list() {
            return goods_list;
        }

        public String getIs_comm() {
            return is_comm;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_refund_id() {
            return order_refund_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPay_amounts() {
            return pay_amounts;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public String getShop_attitude() {
            return shop_attitude;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }
    }
}
