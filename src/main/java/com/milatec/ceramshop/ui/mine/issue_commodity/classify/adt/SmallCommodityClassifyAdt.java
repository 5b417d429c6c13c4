/*
 * Binds child category beans to listitem_commodity_list_classify_small rows, showing each name in
 * name_tv and marking the row view selected from the bean's flag. getSelectedItem scans the data
 * in order and returns the first flagged bean, or null if none is flagged.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity.classify.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;

import java.util.List;

public class SmallCommodityClassifyAdt extends BaseQuickAdapter<GoodsCategoryListBean.ListBean, BaseViewHolder> {

    public SmallCommodityClassifyAdt(List<GoodsCategoryListBean.ListBean> data) {
        super(R.layout.listitem_commodity_list_classify_small, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsCategoryListBean.ListBean item) {
        // Applied on every bind, so a reused row drops an earlier highlight when its new item is
        // not selected.
        holder.itemView.setSelected(item.isSelected());
        holder.setText(R.id.name_tv, item.getName());
    }

    public GoodsCategoryListBean.ListBean getSelectedItem() {
        for (GoodsCategoryListBean.ListBean bean : getData()) {
            if (bean.isSelected()) {
                return bean;
            }
        }
        return null;
    }

}
