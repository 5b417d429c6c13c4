/*
 * Holds a list of collected goods. Each entry is a CollectCommodityBean with the same nine text
 * fields as ListCommodityBean, but with no selection state or item type. The two types are
 * unrelated, so converting between them means copying field by field.
 */
package com.milatec.ceramshop.bean.center;

import java.util.List;

/**
 * Center/myCollGoods 收藏的商品
 */
public class MyCollGoodsBean {
    private List<CollectCommodityBean> list;

    public List<CollectCommodityBean> getList() {
        return list;
    }

    /**
     * 一件收藏的商品
     */
    public static class CollectCommodityBean {
        private String cover_path;
        private String goods_id;
        private String goods_name;
        private String goods_sn;
        private String market_price;
        /**
         * price and market_price are text; compare or sum them only after parsing, and expect null
         * when a value was not supplied.
         */
        private String price;
        private String sales;
        private String shop_id;
        private String shop_name;

        public String getCover_path() {
            return cover_path;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }
    }
}
