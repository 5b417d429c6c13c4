/*
 * Shows each MineFunctionBean as one row inflated from listitem_mine_function, placing the bean's
 * icon resource and name into the row's image and text views.
 */
package com.milatec.ceramshop.ui.mine.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.MineFgt;

import java.util.List;

public class MineFunctionAdt extends BaseQuickAdapter<MineFgt.MineFunctionBean, BaseViewHolder> {

    public MineFunctionAdt(List<MineFgt.MineFunctionBean> data) {
        super(R.layout.listitem_mine_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineFgt.MineFunctionBean item) {
        // Called for each bound row; each setter returns the same holder, so both values are set
        // in one chain.
        helper.setImageResource(R.id.mine_iv_function_icon, item.getFunctionIcon())
                .setText(R.id.mine_tv_function_hint, item.getFunctionName());
    }
}
