/*
 * Binds each ExtraBean to one row of listitem_commodity_extra, writing its key and value into the
 * two text views. The list given to the constructor may be null, and convert runs for each row as
 * it is bound.
 */
package com.milatec.ceramshop.ui.commodity.details;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GoodsDetailBean;

import java.util.List;

/**
 * description 商品详情 - 基本信息 / 商品参数：一行一个"名称 值"。
 */
public class CommodityExtraAdt extends BaseQuickAdapter<GoodsDetailBean.ExtraBean, BaseViewHolder> {

    public CommodityExtraAdt(@Nullable List<GoodsDetailBean.ExtraBean> data) {
        super(R.layout.listitem_commodity_extra, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.ExtraBean item) {
        helper.setText(R.id.commodity_extra_tv_key, item.getKey())
                .setText(R.id.commodity_extra_tv_value, item.getValue());
    }
}
