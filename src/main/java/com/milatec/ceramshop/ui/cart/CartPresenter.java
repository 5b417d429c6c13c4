/*
 * Declares the actions CartFgt forwards to its presenter, from loading and editing the cart to
 * totals, selection and deletion, for a concrete presenter to implement.
 */
package com.milatec.ceramshop.ui.cart;

import com.milatec.ceramshop.bean.cart.CartListBean;
import com.milatec.tab.ui.BasePresenter;

public abstract class CartPresenter<T> extends BasePresenter<T> {

    abstract void refreshCart(boolean isShowProgress);

    abstract void enterShop(CartListBean.ListBean.ShopInfoBean bean);

    abstract void enterCommodity(CartListBean.ListBean.GoodsListBean bean);

    abstract void changeCommodityNumber(CartListBean.ListBean.GoodsListBean bean, String add_type);

    abstract void changeCommodityCheckStatus(CartListBean.ListBean.GoodsListBean bean);

    /**
     * CartFgt calls this on every adapter data change.
     */
    abstract void cartListRefreshed();

    abstract void changeEditStatus(boolean isEdit);

    abstract void changeAllCheckStatus(boolean isCheck);

    abstract void clickFunctionBtn();

    abstract void confirmDeleteCommodity();
}
