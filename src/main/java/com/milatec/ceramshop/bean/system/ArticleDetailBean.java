/*
 * Holds one article's title and content as strings, each null when not filled.
 */
package com.milatec.ceramshop.bean.system;

/**
 * System/articleDetail 文章
 */
public class ArticleDetailBean {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
