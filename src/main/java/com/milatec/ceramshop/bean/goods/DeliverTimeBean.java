/*
 * Wraps a list of delivery-time option labels, null unless assigned.
 */
package com.milatec.ceramshop.bean.goods;

import java.util.List;

/**
 * Goods/deliver_time 发货时效选项
 */
public class DeliverTimeBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
