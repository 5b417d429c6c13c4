/*
 * Describes an order awaiting confirmation: the delivery address, a total to pay, a reminder text
 * and a list of per-shop sections. Each ShopListBean pairs a ShopInfoBean, which carries the
 * shop's coupon and payable figures, with its GoodsListBean items. Only a few fields are writable:
 * the whole shop_list, each item's showPrice, and each shop's m_cpn_id and shop_remark. This lets
 * the client pick a coupon, type a note and choose the displayed price. pay_amounts and
 * shop_pay_amounts are not recomputed here when those fields change.
 */
package com.milatec.ceramshop.bean.flow;

import com.milatec.ceramshop.bean.center.AddressBean;

import java.util.List;

/**
 * 确认订单数据（Flow/confirmOrder、fastConfirmOrder、confirmKillOrder，ActivityGroup/oojGroup）
 */
public class ConfirmOrderBean {
    /**
     * Reuses the Parcelable AddressBean, so this address can be passed to other components as it
     * is.
     */
    private AddressBean address;
    private String pay_amounts;
    private String reminder;
    private List<ShopListBean> shop_list;

    public AddressBean getAddress() {
        return address;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }

    public String getReminder() {
        return reminder;
    }

    public List<ShopListBean> getShop_list() {
        return shop_list;
    }

    /**
     * Stores the given list reference, not a copy, so later edits by the caller to that list show
     * up here too.
     */
    public void setShop_list(List<ShopListBean> shop_list) {
        this.shop_list = shop_list;
    }

    /**
     * 一个店铺的订单部分
     */
    public static class ShopListBean {
        private List<GoodsListBean> goods_list;
        private ShopInfoBean shop_info;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        /**
         * 订单商品；showPrice 由客户端设置
         */
        public static class GoodsListBean {
            private String cover_path;
            private String goods_attr_desc;
            private String goods_name;
            private String group_price;
            private String price;
            private String quantity;
            /**
             * Set from no response field; it stays null until setShowPrice stores, for example,
             * the price or group_price text for display.
             */
            private String showPrice;

            public String getCover_path() {
                return cover_path;
            }

            public String getGoods_attr_desc() {
                return goods_attr_desc;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGroup_price() {
                return group_price;
            }

            public String getPrice() {
                return price;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getShowPrice() {
                return showPrice;
            }

            /**
             * Stores the chosen display text without checking it against price or group_price.
             */
            public void setShowPrice(String showPrice) {
                this.showPrice = showPrice;
            }
        }

        /**
         * 店铺及其优惠、备注；m_cpn_id 与 shop_remark 由客户端修改
         */
        public static class ShopInfoBean {
            private String can_use_coupon;
            private String coupon_amounts;
            private String discount;
            /**
             * Selected coupon id; changing it here does not update coupon_amounts, discount or
             * shop_pay_amounts, which keep their old values.
             */
            private String m_cpn_id;
            private String shop_id;
            private String shop_name;
            private String shop_pay_amounts;
            /**
             * Buyer's note for this shop; it starts as whatever was assigned on load and is then
             * overwritten through setShop_remark.
             */
            private String shop_remark;

            public String getCan_use_coupon() {
                return can_use_coupon;
            }

            public String getCoupon_amounts() {
                return coupon_amounts;
            }

            public String getDiscount() {
                return discount;
            }

            public String getM_cpn_id() {
                return m_cpn_id;
            }

            public void setM_cpn_id(String m_cpn_id) {
                this.m_cpn_id = m_cpn_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_pay_amounts() {
                return shop_pay_amounts;
            }

            public String getShop_remark() {
                return shop_remark;
            }

            public void setShop_remark(String shop_remark) {
                this.shop_remark = shop_remark;
            }
        }
    }
}
