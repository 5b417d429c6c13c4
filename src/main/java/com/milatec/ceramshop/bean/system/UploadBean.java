/*
 * Holds uploaded images as ImageBean entries, each with an id and abs_url.
 */
package com.milatec.ceramshop.bean.system;

import java.util.List;

/**
 * System/upload 上传结果
 */
public class UploadBean {
    private List<ImageBean> list;

    public List<ImageBean> getList() {
        return list;
    }
}
