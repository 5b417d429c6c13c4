/*
 * Holds the hot search list as entries that each wrap one keywords string, so callers read
 * getList().get(i).getKeywords().
 */
package com.milatec.ceramshop.bean.system;

import java.util.List;

/**
 * System/getKeywords 热门搜索
 */
public class GetKeywordsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个关键词
     */
    public static class ListBean {
        private String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
