/*
 * Binds OrderListBean.ListBean rows into listitem_invoice cells, showing each order's selection
 * mark, time and paid amount.
 */
package com.milatec.ceramshop.ui.mine.invoice.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.invoice.OrderListBean;

import java.util.List;

public class InvoiceAdt extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {

    public InvoiceAdt(List<OrderListBean.ListBean> list) {
        super(R.layout.listitem_invoice, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {

        // The check icon's selected state follows the item's flag, so changing isSelected and
        // refreshing the row redraws the mark.
        helper.getView(R.id.invoice_iv_check).setSelected(item.isSelected());


        // The details button is registered as a child click source for the adapter's child click
        // listener; time and amount fill the placeholders of format string resources.
        helper.addOnClickListener(R.id.invoice_tv_examine_details)
                .setText(R.id.invoice_tv_order_time, String.format(getStr(R.string.str_order_time_value), item.getCreate_time()))
                .setText(R.id.invoice_tv_actually_paid, String.format(getStr(R.string.str_money),item.getPay_amounts()));
    }

    private String getStr(int resId) {
        return mContext.getResources().getString(resId);
    }
}
