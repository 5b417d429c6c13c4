/*
 * Renders each style group as a title above a nested four-column grid of its values, and builds
 * that grid fresh in every convert call. The nested CommodityFilterFunctionAdt wraps the group's
 * own values list. Flags set by taps therefore land on the same item objects that the dialog later
 * scans to build its style string.
 */
package com.milatec.ceramshop.dialog.commodity_list_filter.adt;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GetGoodsScreenBean;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommodityFilterStyleAdt extends BaseQuickAdapter<GetGoodsScreenBean.StyleBean, BaseViewHolder> {

    public CommodityFilterStyleAdt(@Nullable List<GetGoodsScreenBean.StyleBean> data) {
        super(R.layout.listitem_commodity_list_filter_style, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsScreenBean.StyleBean item) {
        helper.setText(R.id.title_tv, item.getTitle());
        functions(helper.getView(R.id.content_rv), item.getValues());
    }

    private void functions(RecyclerView rv, List<GetGoodsScreenBean.FunctionItemBean> values) {
        // Sets a new layout manager on every bind, including when a recycled row is rebound, and
        // turns off the nested grid's vertical scrolling.
        rv.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // recycled rows keep their decoration, so add it only once
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Adds 5dp on every side of each cell, which gives 10dp between neighbouring
                    // cells.
                    outRect.left = AutoSizeUtils.dp2px(view.getContext(), 5);
                    outRect.top = AutoSizeUtils.dp2px(view.getContext(), 5);
                    outRect.right = AutoSizeUtils.dp2px(view.getContext(), 5);
                    outRect.bottom = AutoSizeUtils.dp2px(view.getContext(), 5);
                }
            });
        }

        // Each bind creates a fresh adapter, so a recycled row drops its old one. Selection
        // survives rebinding because it is stored in the item objects, not in the adapter.
        CommodityFilterFunctionAdt functionsAdt = new CommodityFilterFunctionAdt(values);
        // Selection is single within this group only; other groups keep their own choice.
        functionsAdt.setOnItemClickListener((adapter, view, position) -> {
            functionsAdt.setSelectedPosition(position);
        });
        rv.setAdapter(functionsAdt);
    }
}
