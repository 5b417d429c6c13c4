/*
 * Carries invitation content: one text body and one picture reference, both strings left null
 * unless assigned.
 */
package com.milatec.ceramshop.bean.center;

/**
 * Center/recommend 邀请推荐
 */
public class RecommendBean {
    private String content;
    private String picture;

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }
}
