/*
 * Binds each withdrawal record to one row of a list: the adapter inflates the same row layout for
 * every item, and convert fills in the title, a status label, the creation time and the amount
 * with a minus sign in front, and marks every non-pending row as selected.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.withdraw_deposit.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.WithdrawRecordsBean;

import java.util.List;

public class WithdrawDepositRecordAdt extends BaseQuickAdapter<WithdrawRecordsBean.WithdrawRecordItemBean, BaseViewHolder> {

    public WithdrawDepositRecordAdt(List<WithdrawRecordsBean.WithdrawRecordItemBean> data) {
        super(R.layout.listitem_withdraw_deposit_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordsBean.WithdrawRecordItemBean item) {
        // Only status "0" leaves the row unselected. "0".equals is null-safe, so a null status
        // also counts as selected.
        helper.itemView.setSelected(!"0".equals(item.getStatus()));
        helper.setText(R.id.title_tv, item.getTitle())
                .setText(R.id.status_tv, status(item.getStatus()))
                .setText(R.id.time_tv, item.getCreate_time())
                .setText(R.id.sum_tv, "－" + item.getAmounts());
    }

    /**
     * Maps the status codes "0", "1" and "2" to the pending, completed and rejected labels, and
     * any other code to an empty string. A null status throws, because a switch on a null String
     * does.
     */
    private String status(String status) {
        switch (status) {
            case "0":
                return "待处理";
            case "1":
                return "已完成";
            case "2":
                return "已拒绝";
            default:
                return "";
        }
    }
}
