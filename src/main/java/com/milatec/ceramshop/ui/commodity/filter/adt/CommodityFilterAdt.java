/*
 * Adapter that shows each brand's name in a filter row and marks the row selected from the bean's
 * own flag.
 */
package com.milatec.ceramshop.ui.commodity.filter.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetBrandBean;

import java.util.List;

/**
 * 商品筛选
 */
public class CommodityFilterAdt extends BaseQuickAdapter<GetBrandBean.BrandBean, BaseViewHolder> {

    public CommodityFilterAdt(List<GetBrandBean.BrandBean> data) {
        super(R.layout.listitem_filter_option, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetBrandBean.BrandBean item) {
        // Setting selected on every bind, including false, keeps a recycled row from carrying
        // another row's highlight.
        holder.itemView.setSelected(item.isSelected());
        holder.setText(R.id.filter_tv_content, item.getBrand_name());
    }
}
