/*
 * Carries the group header text for the invoice order list; the header layout id is handed to
 * BaseGroupBean at construction.
 */
package com.milatec.ceramshop.bean.invoice;

import androidx.annotation.LayoutRes;

import com.milatec.ceramshop.dec.group.bean.BaseGroupBean;

/**
 * 开票订单列表的分组标题
 */
public class OrderListGroupBean extends BaseGroupBean {
    private String hint;

    public OrderListGroupBean(@LayoutRes int groupLayoutId, String hint) {
        super(groupLayoutId);
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }
}
