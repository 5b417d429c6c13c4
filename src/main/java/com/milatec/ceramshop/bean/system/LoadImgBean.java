/*
 * Holds one image path string, null when the response omits it.
 */
package com.milatec.ceramshop.bean.system;

/**
 * System/loadImg 图片地址
 */
public class LoadImgBean {
    private String img_path;

    public String getImg_path() {
        return img_path;
    }
}
