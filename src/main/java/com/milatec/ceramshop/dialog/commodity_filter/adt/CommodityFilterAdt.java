/*
 * Binds a list of plain strings to the listitem_filter row layout. Each string is written into the
 * row's filter_tv_content text view, with no other state or click handling.
 */
package com.milatec.ceramshop.dialog.commodity_filter.adt;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;

import java.util.List;

public class CommodityFilterAdt extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommodityFilterAdt(@Nullable List<String> data) {
        super(R.layout.listitem_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.filter_tv_content, item);
    }
}
