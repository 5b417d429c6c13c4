/*
 * List adapter that inflates listitem_logistics for each String in its data. convert binds
 * nothing, so every row shows the layout exactly as it is inflated.
 */
package com.milatec.ceramshop.ui.mine.my_order.logistics.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;

import java.util.List;

/**
 * 描述：物流
 */
public class LogisticsAdt extends BaseQuickAdapter<String, BaseViewHolder> {

    public LogisticsAdt(List<String> data) {
        super(R.layout.listitem_logistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
