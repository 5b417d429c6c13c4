/*
 * Binds one balance-change record per row, showing its title, its time and a signed amount.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.deal_record.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.BalanceRecordsBean;

import java.util.List;

public class DealRecordAdt extends BaseQuickAdapter<BalanceRecordsBean.BalanceRecordItemBean, BaseViewHolder> {
    public DealRecordAdt(List<BalanceRecordsBean.BalanceRecordItemBean> data) {
        super(R.layout.listitem_deal_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRecordsBean.BalanceRecordItemBean item) {
        //1为增加（＋），其他为减少（－）
        helper.itemView.setSelected("1".equals(item.getSymbol()));

        // The sign is full-width: symbol "1" with amounts "20.00" shows "＋20.00", while symbol "2"
        // shows "－20.00".
        helper.setText(R.id.title_tv, item.getTrend_name())
                .setText(R.id.time_tv, item.getCreate_time())
                .setText(R.id.sum_tv, ("1".equals(item.getSymbol()) ? "＋" : "－") + item.getAmounts());
    }
}
