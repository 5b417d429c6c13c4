/*
 * Holds one FAQ entry's question and answer as strings, each null when not filled.
 */
package com.milatec.ceramshop.bean.system;

/**
 * System/getFaqDetail 常见问题详情
 */
public class GetFaqDetailBean {
    private String answer;
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
