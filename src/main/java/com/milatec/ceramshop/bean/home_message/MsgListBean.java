/*
 * Wraps the message list; getList returns null, not an empty list, when no list was filled.
 */
package com.milatec.ceramshop.bean.home_message;

import java.util.List;

/**
 * HomeMessage/msgList 消息列表
 */
public class MsgListBean {
    private List<MessageDetailsBean> list;

    public List<MessageDetailsBean> getList() {
        return list;
    }
}
