/*
 * Lists what the confirm-order presenter asks of its screen: showing the address, reminder, shop
 * list and amount to pay, and opening or closing activities, including one started for a result
 * with a request code.
 */
package com.milatec.ceramshop.ui.confirm_order;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milatec.ceramshop.bean.center.AddressBean;
import com.milatec.ceramshop.bean.flow.ConfirmOrderBean;
import com.milatec.tab.ui.BaseView;

import java.util.List;

public interface ConfirmOrderView extends BaseView{

    void showReminder(String reminder);

    void showShopList(List<ConfirmOrderBean.ShopListBean> shopListBeans);

    void showAddressInfo(AddressBean addressBean);

    void showAmountPaid(String payAmounts);

    void finishAty();

    void startAty(Class<? extends AppCompatActivity> cls, Bundle bundle);

    void startAtyForResult(Class<? extends AppCompatActivity> cls, Bundle bundle, int requestCode);

}
