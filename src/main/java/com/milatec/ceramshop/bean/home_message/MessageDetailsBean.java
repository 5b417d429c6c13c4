/*
 * Holds one home message as string fields with getters only; nothing here assigns them, so they
 * are filled from outside by reflection and stay null when absent.
 */
package com.milatec.ceramshop.bean.home_message;

/**
 * 一条消息（HomeMessage/msgDetail，也是 msgList 的列表项）
 */
public class MessageDetailsBean {
    private String content;
    private String home_msg_id;
    private String param;
    private String subject;
    private String target_rule;

    public String getContent() {
        return content;
    }

    public String getHome_msg_id() {
        return home_msg_id;
    }

    public String getParam() {
        return param;
    }

    public String getSubject() {
        return subject;
    }

    public String getTarget_rule() {
        return target_rule;
    }
}
