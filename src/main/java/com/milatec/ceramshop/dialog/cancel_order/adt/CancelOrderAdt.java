/*
 * Adapter for a single-choice list of cancellation reasons. Each bean's selected flag is the
 * selection state, and convert copies it onto the row view so the layout can style the chosen row.
 * setSelectedPosition marks one row, clears the others and redraws. getSelectedPosition scans the
 * rows for the marked bean.
 */
package com.milatec.ceramshop.dialog.cancel_order.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetReasonBean;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class CancelOrderAdt extends BaseQuickAdapter<GetReasonBean.ListBean, BaseViewHolder> {
    public CancelOrderAdt(List<GetReasonBean.ListBean> data) {
        super(R.layout.listitem_cancel_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetReasonBean.ListBean item) {
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.cancel_reason_tv_reason, item.getReason());
    }

    public void setSelectedPosition(int targetPosition) {
        List<GetReasonBean.ListBean> listBeans = getData();
        if (ListUtils.isEmpty(listBeans)) return;
        int listSize = ListUtils.getSize(listBeans);
        // An out-of-range index, such as 5 on a 3-item list, or a negative one, returns here and
        // leaves the current selection unchanged.
        if (targetPosition < 0 || targetPosition >= listSize)
            return;
        for (int i = 0; i < listSize; i++) {
            listBeans.get(i).setSelected(targetPosition == i);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the bean, not its index. If several beans are flagged, the first one wins. Returns
     * null when none is flagged or the list is empty.
     */
    public GetReasonBean.ListBean getSelectedPosition() {
        List<GetReasonBean.ListBean> listBeans = getData();
        for (int i = 0, listSize = ListUtils.getSize(listBeans); i < listSize; i++) {
            if (listBeans.get(i).isSelected())
                return listBeans.get(i);
        }
        return null;
    }
}
