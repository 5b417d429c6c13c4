/*
 * Declares the operations a confirm-order presenter must offer: reloading order info, picking a
 * coupon or an address, submitting the order, and receiving picker results.
 */
package com.milatec.ceramshop.ui.confirm_order;

import android.content.Intent;

import com.milatec.tab.ui.BasePresenter;

public abstract class ConfirmOrderPresenter<T> extends BasePresenter<T>{

    abstract void refreshOrderInfo(boolean showDialog);
    abstract void clickCoupon(int position);
    abstract void clickAddress();
    abstract void commitOrder();
    abstract void onActivityResult(int requestCode, int resultCode, Intent data);

}
