/*
 * Binds each MyAccountBean account item to a bank-card row: the agency logo is loaded from its URL
 * into cover_iv, and the agency name and account number are set as text.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.bank_card.adt;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.MyAccountBean;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class BankCardListAdt extends BaseQuickAdapter<MyAccountBean.AccountItemBean, BaseViewHolder> {
    public BankCardListAdt(List<MyAccountBean.AccountItemBean> data) {
        super(R.layout.listitem_bank_card_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAccountBean.AccountItemBean item) {
        // R.drawable.img_default is handed to the loader as the default image for this row's logo
        // view.
        ImageLoader.loadUrl2Image(item.getAgency_logo(), ((ImageView) helper.getView(R.id.cover_iv)), R.drawable.img_default);

        helper.setText(R.id.name_tv, item.getAgency_name()).setText(R.id.number_tv, item.getAccount_number());
    }
}
