/*
 * Wraps one category name string, null unless assigned.
 */
package com.milatec.ceramshop.bean.goods;

/**
 * Goods/getGoodsCateNameByID 分类名称
 */
public class GetGoodsCateNameByIDBean {
    private String cateName;

    public String getCateName() {
        return cateName;
    }
}
