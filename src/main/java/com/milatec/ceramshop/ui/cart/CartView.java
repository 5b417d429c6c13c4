/*
 * Lists what the cart presenter asks of its screen: navigation, edit-mode and select-all toggles,
 * list display, the delete dialog, ending a refresh and totals. showTotalAmounts gets null when
 * nothing is selected.
 */
package com.milatec.ceramshop.ui.cart;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milatec.ceramshop.bean.cart.CartListBean;
import com.milatec.ceramshop.bean.cart.GetTotalAmountsBean;
import com.milatec.tab.ui.BaseView;

import java.util.List;

public interface CartView extends BaseView {
    /**
     * Opens the activity with the bundle as extras; the presenter sends shopId, goodsId, or where
     * plus cartIds.
     */
    void startAty(Class< ? extends AppCompatActivity> clazz, Bundle bundle);

    /**
     * 改变是否为编辑状态
     *
     * @param isEdit 是否为编辑状态
     */
    void changeEditStatus(boolean isEdit);

    /**
     * 改变全选按钮的状态
     *
     * @param isCheck 是否全选
     */
    void changeAllCheckStatus(boolean isCheck);

    /**
     * 显示商品列表
     *
     * @param cartList 商品列表
     */
    void showCartList(List< CartListBean.ListBean> cartList);

    /**
     * 显示删除商品的提示dialog
     */
    void showDeleteCommodityDialog();

    /**
     * 停止刷新界面
     */
    void stopRefresh();

    /**
     * 展示货品总金额
     *
     * @param amounts 货品总金额信息
     */
    void showTotalAmounts(GetTotalAmountsBean amounts);
}
