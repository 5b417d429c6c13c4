/*
 * Wraps one share text string, null unless assigned.
 */
package com.milatec.ceramshop.bean.goods;

/**
 * Goods/getShareTxt 分享文字
 */
public class GetShareTxtBean {
    private String txt;

    public String getTxt() {
        return txt;
    }
}
