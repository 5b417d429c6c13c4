/*
 * Wraps one image address as text, null unless assigned.
 */
package com.milatec.ceramshop.bean.goods;

/**
 * 图片
 */
public class PicturesBean {
    private String abs_url;

    public String getAbs_url() {
        return abs_url;
    }
}
