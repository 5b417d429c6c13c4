/*
 * Holds one review: author name and avatar, text, time, level and a list of PicturesBean images.
 */
package com.milatec.ceramshop.bean.goods;

import java.util.List;

/**
 * 一条商品评价（Goods/goodsComments、Center/myComments 的列表项）
 */
public class CommodityEvaluateBean {
    private String avatar_path;
    private String content;
    private String create_time;
    /**
     * level is text, so a star display has to parse it and handle null or non-numeric values.
     */
    private String level;
    private String nickname;
    private List<PicturesBean> pictures;

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public List<PicturesBean> getPictures() {
        return pictures;
    }
}
