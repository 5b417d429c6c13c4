/*
 * Binds each option string into a list row and gives the row at selectedPosition the selected
 * state, so that its selected styling shows.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity.style.adt;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;

import java.util.List;

/**
 * 发布商品 - 选择规格 - 适配器
 */
public class IssueCommodityStyleAdt extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is marked until setSelectedPosition() is called.
     */
    private int selectedPosition = -1;

    public IssueCommodityStyleAdt(@Nullable List<String> data) {
        super(R.layout.listitem_issue_commodity_style, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View itemView = helper.itemView;
        // Compares the row's layout position with the stored index; every other row is explicitly
        // unselected, which clears the mark from recycled rows.
        itemView.setSelected(helper.getLayoutPosition() == selectedPosition);
        helper.setText(R.id.item_tv, item);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows so the old mark is cleared and the new one shows.
        notifyDataSetChanged();
    }

}
