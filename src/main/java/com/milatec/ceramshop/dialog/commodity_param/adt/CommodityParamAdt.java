/*
 * BaseQuickAdapter that renders each parameter entry as one listitem_commodity_param row, with the
 * attribute name as the title and the attribute value as the content. Rows come from the
 * constructor list or from a later setNewData.
 */
package com.milatec.ceramshop.dialog.commodity_param.adt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GetParamListBean;

import java.util.List;

public class CommodityParamAdt extends BaseQuickAdapter<GetParamListBean.ListBean, BaseViewHolder> {

    public CommodityParamAdt(@Nullable List<GetParamListBean.ListBean> data) {
        super(R.layout.listitem_commodity_param, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetParamListBean.ListBean item) {
        // Both setText calls chain on the same helper, so each row's views are filled in a single
        // expression.
        helper.setText(R.id.commodity_param_tv_title, item.getAttr_name())
                .setText(R.id.commodity_param_tv_content, item.getAttr_value());
    }
}
