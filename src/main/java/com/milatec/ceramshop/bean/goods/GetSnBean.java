/*
 * Wraps one goods serial number string, null unless assigned.
 */
package com.milatec.ceramshop.bean.goods;

/**
 * Goods/getSn 商品编号
 */
public class GetSnBean {
    private String sn;

    public String getSn() {
        return sn;
    }
}
