/*
 * Holds one commodity row for a list and reports itself to a multi-type list adapter as item type
 * 1 through MultiItemEntity. All fields except selected are strings with getters only, so prices
 * and sales counts arrive as text and stay null unless something outside the class assigns them.
 */
package com.milatec.ceramshop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 列表中的商品，Goods/goodsList 的列表项，也是首页推荐商品；
 * 在搜索结果中是类型 1（商品）。
 */
public class ListCommodityBean implements MultiItemEntity {
    private String cover_path;
    private String goods_id;
    private String goods_name;
    private String goods_sn;
    private String market_price;
    private String price;
    private String sales;
    private String shop_id;
    private String shop_name;
    /**
     * Client-side check state that starts false; it is the only field with a setter.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        // Fixed at 1 for every instance; unlike the cart item, this type cannot be changed at
        // runtime.
        return 1;
    }
}
