/*
 * Declares the cart network calls: list the cart, add goods, add goods tied to a skill list, get
 * totals for chosen cart ids, and delete. Each call reports to one OnRequestFinishedListener,
 * whose onError carries an isCritical flag with the message.
 */
package com.milatec.ceramshop.ui.cart;

import com.milatec.ceramshop.bean.cart.CartListBean;
import com.milatec.ceramshop.bean.cart.GetTotalAmountsBean;

import java.util.List;

public interface CartInteractor {

    void cartList(String m_id, OnRequestFinishedListener listener);

    void addToCart(String m_id, String goods_id, String goods_attr_ids, String quantity, String add_type, OnRequestFinishedListener listener);

    void addSkillGoodsToCart(String m_id, String skill_list_id, String skill_goods_id, String goods_attr_ids, String quantity, String add_type, OnRequestFinishedListener listener);

    void getTotalAmounts(String m_id, String cart_ids, OnRequestFinishedListener listener);

    void delFromCart(String m_id, String cart_ids, OnRequestFinishedListener listener);

    interface OnRequestFinishedListener {
        void onCartListSucceed(List<CartListBean.ListBean> list);

        void onAddCartSucceed(String goods_id, String skill_list_id, String goods_attr_ids, String add_type, String message);

        void onGetTotalAmountsSucceed(GetTotalAmountsBean getTotalAmountsBean);

        void onDelFromCartSucceed(String message);

        /**
         * In CartInteractorImpl isCritical is true only for a failed delete.
         */
        void onError(boolean isCritical, String message);
    }
}
