/*
 * Adapter for child category rows. Each row shows the name and copies the bean's selected flag
 * onto the item view, so the chosen child can be styled differently from the others.
 */
package com.milatec.ceramshop.dialog.classify.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;

import java.util.List;

public class ClassifySmallAdt extends BaseQuickAdapter<GoodsCategoryListBean.ListBean, BaseViewHolder> {

    public ClassifySmallAdt(List<GoodsCategoryListBean.ListBean> data) {
        super(R.layout.listitem_commodity_list_classify_small, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryListBean.ListBean item) {
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.name_tv, item.getName());
    }
}
