/*
 * Adapter for top-level category rows. Each row shows the category name and copies the bean's
 * selected flag onto the item view, so the layout can style the row that is currently chosen.
 */
package com.milatec.ceramshop.dialog.classify.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;

import java.util.List;

public class ClassifyBigAdt extends BaseQuickAdapter<GoodsCategoryListBean.ListBean, BaseViewHolder> {

    public ClassifyBigAdt(List<GoodsCategoryListBean.ListBean> data) {
        super(R.layout.listitem_classify_big, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryListBean.ListBean item) {
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.classify_big_tv_item,item.getName());
    }
}
