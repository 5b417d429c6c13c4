/*
 * Shows a product's specification choices as a list of attribute groups, each with a name and a
 * nested three-column grid of values to pick from. Each bound row gets a fresh
 * SpecificationItemAdt over that attribute's value list. A tap on a value first updates the single
 * selection inside that group and then calls the optional OnSelectedAttrChangeListener, so the
 * listener sees the new selected flags already set on the beans.
 */
package com.milatec.ceramshop.dialog.specification.adt;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.CommodityAttrBean;
import com.milatec.ceramshop.utils.UnitConversionUtils;

import java.util.List;

/**
 * 商品规格Adt
 */
public class SpecificationAdt extends BaseQuickAdapter<CommodityAttrBean, BaseViewHolder> {
    public SpecificationAdt(List<CommodityAttrBean> attrBeans) {
        super(R.layout.listitem_specification, attrBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityAttrBean item) {
        holder.setText(R.id.specification_tv_classify, item.getAttr_name());
        // The nested RecyclerView comes from a recycled view holder, so it may already carry the
        // layout manager and decoration from an earlier bind.
        RecyclerView items = holder.getView(R.id.specification_rv_items);
        attrItems(items, item.getAttr_values());
    }

    /**
     * Configures the nested grid once per view, then always attaches a new value adapter for the
     * current attribute.
     */
    private void attrItems(RecyclerView items, List<CommodityAttrBean.AttrValuesBean> attrValues) {
        // Set only when missing; vertical scrolling is turned off so the grid does not scroll on
        // its own inside the outer list.
        if (items.getLayoutManager() == null) {
            items.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // Without this count check each rebind would add another decoration, and the offsets would
        // add up on every recycle.
        if (items.getItemDecorationCount() == 0) {
            items.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each cell gets 7dp on both sides, so neighbouring cells sit 14dp apart, plus
                    // 14dp above and nothing below.
                    outRect.left = UnitConversionUtils.dp2px(mContext, 7);
                    outRect.top = UnitConversionUtils.dp2px(mContext, 14);
                    outRect.right = UnitConversionUtils.dp2px(mContext, 7);
                }
            });
        }
        // The adapter wraps the bean's own list, so selection flags written by it persist on the
        // CommodityAttrBean data.
        SpecificationItemAdt specificationItemAdt = new SpecificationItemAdt(attrValues);
        specificationItemAdt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is changed before the listener runs, so onChange can read the
                // updated flags.
                specificationItemAdt.changeSelectedItem(position);
                if (mChangeListener != null) {
                    mChangeListener.onChange();
                }
            }
        });
        items.setAdapter(specificationItemAdt);
    }

    /**
     * Optional; when it is null, taps still change the selection but nobody is told.
     */
    private OnSelectedAttrChangeListener mChangeListener;

    public void setOnSelectedAttrChangeListener(OnSelectedAttrChangeListener listener) {
        mChangeListener = listener;
    }

    public interface OnSelectedAttrChangeListener {
        /**
         * 选中的属性改变
         */
        void onChange();
    }
}
