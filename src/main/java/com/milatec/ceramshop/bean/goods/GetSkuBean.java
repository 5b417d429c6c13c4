/*
 * Holds the price variants and stock for one chosen specification, plus its cover image, all as
 * text.
 */
package com.milatec.ceramshop.bean.goods;

/**
 * Goods/getSku 所选规格的价格与库存
 */
public class GetSkuBean {
    private String cover_path;
    private String group_price;
    private String market_price;
    private String price;
    private String seckill_price;
    /**
     * Stock is text, so a quantity check must parse it and decide what null means.
     */
    private String stock;

    public String getCover_path() {
        return cover_path;
    }

    public String getGroup_price() {
        return group_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getPrice() {
        return price;
    }

    public String getSeckill_price() {
        return seckill_price;
    }

    public String getStock() {
        return stock;
    }
}
