/*
 * Carries a group-buy goods list response as two nested read-only lists: adverts and group-buy
 * goods. Either list is null when nothing assigns it, so callers must null-check before iterating.
 * Every price and count is a string, so any arithmetic, such as comparing group_price with price,
 * needs parsing first.
 */
package com.milatec.ceramshop.bean.activity_group;

import java.util.List;

/**
 * ActivityGroup/goodsList 拼团商品列表
 */
public class GoodsListBean {
    private List<AdvertsBean> adverts;
    private List<ListBean> list;

    public List<AdvertsBean> getAdverts() {
        return adverts;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 广告
     */
    public static class AdvertsBean {
        private String abs_url;
        private String param;
        /**
         * Opaque value paired with target_rule; nothing in this class interprets either field.
         */
        private String target_rule;

        public String getAbs_url() {
            return abs_url;
        }

        public String getParam() {
            return param;
        }

        public String getTarget_rule() {
            return target_rule;
        }
    }

    /**
     * 拼团商品
     */
    public static class ListBean {
        private String cover_path;
        private String goods_id;
        private String goods_name;
        /**
         * Button state kept as raw text; this class attaches no meaning to its values.
         */
        private String group_button_status;
        private String group_price;
        private String people_limit;
        private String price;
        private String save_price;

        public String getCover_path() {
            return cover_path;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGroup_button_status() {
            return group_button_status;
        }

        public String getGroup_price() {
            return group_price;
        }

        public String getPeople_limit() {
            return people_limit;
        }

        public String getPrice() {
            return price;
        }

        public String getSave_price() {
            return save_price;
        }
    }
}
