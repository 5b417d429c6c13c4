/*
 * Shows each StyleBean as a row of listitem_issue_commodity_attr, with its name in title_tv and
 * its value in value_tv.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.UpdatePageBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 商品属性
 * </pre>
 */
public class IssueCommodityAttrsAdt extends BaseQuickAdapter<UpdatePageBean.StyleBean, BaseViewHolder> {

    public IssueCommodityAttrsAdt(List<UpdatePageBean.StyleBean> data) {
        super(R.layout.listitem_issue_commodity_attr, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UpdatePageBean.StyleBean item) {
        // Both texts are set again on every bind, so a reused row never keeps the previous item's
        // name or value.
        holder.setText(R.id.title_tv, item.getName())
                .setText(R.id.value_tv, item.getValue());
    }
}
