/*
 * Holds a page of shops; each ListBean implements MultiItemEntity, so shops can sit in a
 * multi-item list beside other row types.
 */
package com.milatec.ceramshop.bean.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Shop/shopList 店铺列表
 */
public class ShopListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个店铺；在搜索结果中是类型 16（店铺）
     */
    public static class ListBean implements MultiItemEntity {
        private String cover_path;
        private String praise_rate;
        private String sales;
        private String shop_id;
        private String shop_name;

        public String getCover_path() {
            return cover_path;
        }

        public String getPraise_rate() {
            return praise_rate;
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

        @Override
        public int getItemType() {
            // A constant, not a field, so every shop row gets view type 16 whatever the response
            // holds, and other row types in the same adapter need different values.
            return 16;
        }
    }
}
