/*
 * Holds the goods of a flash sale as a list of string-only items with getters.
 */
package com.milatec.ceramshop.bean.seckill;

import java.util.List;

/**
 * Seckill/getSeckillGoods 秒杀商品
 */
public class GetSeckillGoodsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一件秒杀商品
     */
    public static class ListBean {
        private String cover;
        private String goods_id;
        private String goods_name;
        /**
         * number_limit is a string, so comparing a chosen quantity with it needs parsing first,
         * and a null value must be handled.
         */
        private String number_limit;
        /**
         * price and seckill_price sit side by side; a saving such as "99.00" minus "59.00" equals
         * 40.00 only after both are parsed.
         */
        private String price;
        private String sales_msg;
        private String sales_num;
        private String seckill_price;

        public String getCover() {
            return cover;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getNumber_limit() {
            return number_limit;
        }

        public String getPrice() {
            return price;
        }

        public String getSales_msg() {
            return sales_msg;
        }

        public String getSales_num() {
            return sales_num;
        }

        public String getSeckill_price() {
            return seckill_price;
        }
    }
}
