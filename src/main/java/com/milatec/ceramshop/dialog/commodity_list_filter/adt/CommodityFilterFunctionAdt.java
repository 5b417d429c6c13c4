/*
 * Shows filter options as listitem_commodity_design rows. Each row view's selected state mirrors
 * its item's selected flag, and click handlers elsewhere call setSelectedPosition to move that
 * flag.
 */
package com.milatec.ceramshop.dialog.commodity_list_filter.adt;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GetGoodsScreenBean;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class CommodityFilterFunctionAdt extends BaseQuickAdapter<GetGoodsScreenBean.FunctionItemBean, BaseViewHolder> {

    public CommodityFilterFunctionAdt(@Nullable List<GetGoodsScreenBean.FunctionItemBean> data) {
        super(R.layout.listitem_commodity_design, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsScreenBean.FunctionItemBean item) {
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.item_tv, item.getName());
    }

    /**
     * Clears every flag except the one at position; for example, a list of 4 with position 2 ends
     * as false, false, true, false. notifyDataSetChanged redraws all rows, since both the old and
     * the new choice change.
     */
    public void setSelectedPosition(int position) {
        List<GetGoodsScreenBean.FunctionItemBean> data = getData();
        int count = ListUtils.getSize(data);
        for (int i = 0; i < count; i++) {
            data.get(i).setSelected(position == i);
        }
        notifyDataSetChanged();
    }
}
