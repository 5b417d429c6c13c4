/*
 * Binds one attribute's values as selectable cells and keeps at most one of them selected. The
 * choice lives in each bean's selected flag, and convert maps that flag onto the cell view's
 * selected state.
 */
package com.milatec.ceramshop.dialog.specification.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.CommodityAttrBean;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

/**
 * 商品规格属性子项 Adt
 */
public class SpecificationItemAdt extends BaseQuickAdapter<CommodityAttrBean.AttrValuesBean, BaseViewHolder> {
    public SpecificationItemAdt(List<CommodityAttrBean.AttrValuesBean> attrValues) {
        super(R.layout.listitem_specification_item, attrValues);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityAttrBean.AttrValuesBean item) {
        // Selection comes from the bean, not the view, so recycled cells always show the right
        // state.
        holder.itemView.setSelected(item.isSelected());
        holder.setText(R.id.specification_tv_item, item.getAttr_value());
    }

    /**
     * 切换被选中的属性值
     *
     * @param position 匹配到的属性值索引
     */
    public void changeSelectedItem(int position) {
        // An index outside 0..size-1 changes nothing and does not refresh.
        List<CommodityAttrBean.AttrValuesBean> data = getData();
        int size = ListUtils.getSize(data);
        if (position >= 0 && position < size) {
            // 遍历整个 data，选中索引 position，其他均不选中
            for (int i = 0; i < size; i++) {
                // Example with three values and position 1: the flags become false, true, false.
                data.get(i).setSelected(i == position);
            }
            // A full refresh is needed because the cell that was selected before can be anywhere
            // in the list.
            notifyDataSetChanged();
        }
    }
}
