/*
 * Wraps a list of CommodityEvaluateBean entries. The list stays null until set.
 */
package com.milatec.ceramshop.bean.goods;

import java.util.List;

public class GoodsCommentsBean {

    private List<CommodityEvaluateBean> list;

    public List<CommodityEvaluateBean> getList() {
        return list;
    }

    public void setList(List<CommodityEvaluateBean> list) {
        this.list = list;
    }
}
