/*
 * Shows refund reasons in a list and tracks the chosen one through each bean's selected flag.
 * setSelectedPosition rewrites the flags and redraws, convert reflects them per row, and
 * getSelectedPosition reads them back.
 */
package com.milatec.ceramshop.ui.mine.my_order.apply_refund.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetReasonBean;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class ApplyRefundReasonAdt extends BaseQuickAdapter<GetReasonBean.ListBean, BaseViewHolder> {


    public ApplyRefundReasonAdt(List<GetReasonBean.ListBean> dataList) {
        super(R.layout.listitem_apply_refund, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetReasonBean.ListBean bean) {
        // Row selected state follows the bean flag on every rebind, so a recycled row never keeps
        // a stale highlight.
        holder.itemView.setSelected(bean.isSelected());
        holder.setText(R.id.apply_refund_tv_reason, bean.getReason());
    }


    /**
     * 设置选中
     *
     * @param position 要选中的position
     */
    public void setSelectedPosition(int position) {
        List<GetReasonBean.ListBean> listBeans = getData();
        if (ListUtils.isEmpty(listBeans)) {
            return;
        }
        int size = ListUtils.getSize(listBeans);
        // An out-of-range position changes nothing; e.g. 3 in a list of 3 returns early.
        if (position < 0 || position >= size) {
            return;
        }
        // Clears every other item, so one item stays selected.
        for (int i = 0; i < size; i++) {
            listBeans.get(i).setSelected(position == i);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中的子项
     */
    public GetReasonBean.ListBean getSelectedPosition() {
        List<GetReasonBean.ListBean> data = getData();
        int size = ListUtils.getSize(data);
        GetReasonBean.ListBean checkedBean = null;
        // Returns the first selected bean, or null if none is selected or the list is empty.
        for (int i = 0; i < size; i++) {
            GetReasonBean.ListBean bean = data.get(i);
            if (bean.isSelected()) {
                checkedBean = bean;
                break;
            }
        }

        return checkedBean;
    }
}
