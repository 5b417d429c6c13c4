/*
 * Holds the FAQ list; each entry has only an f_id and the question text, so the answer is not
 * present here.
 */
package com.milatec.ceramshop.bean.system;

import java.util.List;

/**
 * System/getFaqList 常见问题列表
 */
public class GetFaqListBean {
    private List<FaqListBean> faqList;

    public List<FaqListBean> getFaqList() {
        return faqList;
    }

    /**
     * 一个问题
     */
    public static class FaqListBean {
        private String f_id;
        private String question;

        public String getF_id() {
            return f_id;
        }

        public String getQuestion() {
            return question;
        }
    }
}
