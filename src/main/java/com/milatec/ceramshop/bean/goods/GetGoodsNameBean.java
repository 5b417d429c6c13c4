/*
 * Wraps one goods name text, null unless assigned.
 */
package com.milatec.ceramshop.bean.goods;

/**
 * Goods/getGoodsName 商品名称文字
 */
public class GetGoodsNameBean {
    private String txt;

    public String getTxt() {
        return txt;
    }
}
