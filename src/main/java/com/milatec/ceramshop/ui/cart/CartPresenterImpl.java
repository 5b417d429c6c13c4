/*
 * Keeps the cart's shop-grouped item list in memory and drives the cart screen from it. View
 * actions either change selection flags on the cached beans and redraw, or call the interactor
 * with the current user id and this object as listener, whose onXxxSucceed/onError callbacks
 * update the view. The shared state is cartList plus isEdit. An item counts as usable only when
 * both its status and is_on_sale equal "1". Selected items are joined into a comma-separated cart
 * id string used for totals, checkout and deletion.
 */
package com.milatec.ceramshop.ui.cart;

import android.os.Bundle;
import android.text.TextUtils;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.cart.CartListBean;
import com.milatec.ceramshop.bean.cart.GetTotalAmountsBean;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.confirm_order.ConfirmOrderAty;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.ceramshop.utils.CartUtils;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the interactor's listener itself, so every request it starts passes this and its
 * results come back to the methods below.
 */
public class CartPresenterImpl extends CartPresenter< CartView> implements CartInteractor.OnRequestFinishedListener {
    /**
     * 商品可购买状态：可购买
     */
    private final static String COMMODITY_STATUS_PUTAWAY = "1";
    /**
     * 商品在售状态：启用
     */
    private final static String COMMODITY_STATUS_USABLE = "1";
    /**
     * Created once in the constructor; each request passes the current user id from UserUtils.
     */
    private final CartInteractor interactor;
    /**
     * 是否为编辑状态
     */
    private boolean isEdit = false;
    /**
     * 默认改变商品的数量
     */
    private final int defaultChangeQuantity = 1;
    /**
     * Null until the first list load or add; the selection flags of its beans are the only record
     * of what is checked.
     */
    private List<CartListBean.ListBean> cartList;

    public CartPresenterImpl() {
        interactor = new CartInteractorImpl();
    }


    @Override
    public void onCartListSucceed(List<CartListBean.ListBean> cartList) {
        // checkCartList turns a null reply into an empty list and stamps each item with the layout
        // type for the current edit mode before display.
        this.cartList = checkCartList(cartList);
        view.showCartList(this.cartList);
        view.stopRefresh();
    }

    @Override
    public void onAddCartSucceed(String goodsId, String seckillListId, String goodsAttrIds, String status, String msg) {
        if (null == cartList) {
            cartList = new ArrayList<>();
        }
        // Updates the cached list in place instead of reloading: finds the item the request was
        // for and moves its quantity by one.
        for (int i = 0, shopLen = ListUtils.getSize(cartList); i < shopLen; i++) {
            List<CartListBean.ListBean.GoodsListBean> goodsList = cartList.get(i).getGoods_list();
            for (int u = 0, goodsLen = ListUtils.getSize(goodsList); u < goodsLen; u++) {
                CartListBean.ListBean.GoodsListBean goodsListBean = goodsList.get(u);
                // Seckill items are matched by seckill goods id plus seckill list id, regular
                // items by goods id; goodsId.equals throws if goodsId is null.
                boolean sameGoods = TextUtils.isEmpty(seckillListId) ?
                        goodsId.equals(goodsListBean.getGoods_id())
                        :
                        goodsId.equals(goodsListBean.getSeckill_goods_id())
                                && seckillListId.equals(goodsListBean.getSeckill_list_id());
                // Attribute ids must also match; break ends only this shop's goods loop, and later
                // shops are still scanned.
                if (sameGoods && goodsAttrIds.equals(goodsListBean.getGoods_attr_ids())) {
                    // E.g. quantity "3" with status "0" becomes "2", with status "1" becomes "4".
                    goodsListBean.setQuantity(changeQuantity(goodsListBean.getQuantity(), status));
                    break;
                }
            }
        }
        view.showToast(msg);
        view.showCartList(cartList);
    }

    @Override
    public void onGetTotalAmountsSucceed(GetTotalAmountsBean totalAmounts) {
        view.showTotalAmounts(totalAmounts);
    }

    @Override
    public void onDelFromCartSucceed(String msg) {
        view.showToast(msg);

        // Reloads the whole list without showing progress.
        refreshCart(false);
    }

    @Override
    public void onError(boolean toast, String message) {
        // The refresh indicator is stopped whether or not a toast is shown.
        if (toast) {
            view.showToast(message);
        }
        view.stopRefresh();
    }

    @Override
    void refreshCart(boolean isManual) {
        // With no login there is nothing to fetch; the cached list is left as it is.
        if (!LoginStatusUtils.isLogin()) {
            view.stopRefresh();
            return;
        }

        if (isManual) {
            view.showProgress();
        }
        // The CartUtils refresh flag is cleared before the request, and stays cleared even if the
        // request fails.
        CartUtils.getInstance().setRefresh(false);
        interactor.cartList(UserUtils.getUserId(), this);
    }

    @Override
    void changeEditStatus(boolean isEdit) {
        this.isEdit = isEdit;
        view.changeEditStatus(isEdit);
        // Re-runs checkCartList on the cached list so items switch between types 1 and 16; leaving
        // edit mode also deselects unusable items.
        view.showCartList(checkCartList(cartList));
    }

    @Override
    void changeCommodityNumber(CartListBean.ListBean.GoodsListBean goodsListBean, String status) {
        // Unusable items cannot change quantity in either direction.
        if (!COMMODITY_STATUS_PUTAWAY.equals(goodsListBean.getStatus())
                || !COMMODITY_STATUS_USABLE.equals(goodsListBean.getIs_on_sale())) {
            view.showToast(ResourceUtils.getString(AppManager.getInstance().getTopActivity(),
                    R.string.str_cart_commodity_disabled_hint));
            return;
        }

        /*
         * 购买数量大于1时才可以减少购买数量
         */
        if (!"1".equals(status) && defaultChangeQuantity >= Integer.parseInt(goodsListBean.getQuantity())) {
            // Reached when decreasing at quantity 1 or less, e.g. quantity "1" with status "0"
            // gives 1 >= 1; Integer.parseInt throws on an empty or non-numeric quantity.
            return;
        }

        // Seckill items use the seckill ids; both calls send a change of "1" and the status as
        // direction.
        if ("1".equals(goodsListBean.getIs_seckill())) {
            interactor.addSkillGoodsToCart(
                    UserUtils.getUserId(),
                    goodsListBean.getSeckill_list_id(),
                    goodsListBean.getSeckill_goods_id(),
                    goodsListBean.getGoods_attr_ids(),
                    "1",
                    status,
                    this
            );
        } else {
            interactor.addToCart(
                    UserUtils.getUserId(),
                    goodsListBean.getGoods_id(),
                    goodsListBean.getGoods_attr_ids(),
                    "1",
                    status,
                    this
            );
        }
    }

    @Override
    void changeCommodityCheckStatus(CartListBean.ListBean.GoodsListBean goodsListBean) {
        // Deselecting is never blocked; the checks below only gate selecting.
        if (goodsListBean.isSelected()) {
            goodsListBean.setSelected(false);
        } else {
            /*
             * 商品正常时可选，编辑状态下失效商品也可选
             */
            if (COMMODITY_STATUS_PUTAWAY.equals(goodsListBean.getStatus())
                    && COMMODITY_STATUS_USABLE.equals(goodsListBean.getIs_on_sale())) {
                goodsListBean.setSelected(true);
            } else if (isEdit) {
                goodsListBean.setSelected(true);
            } else {
                view.showToast(ResourceUtils.getString(AppManager.getInstance().getTopActivity(),
                        R.string.str_cart_commodity_disabled_hint));
            }
        }

        view.showCartList(cartList);
    }

    @Override
    void enterShop(CartListBean.ListBean.ShopInfoBean shopInfoBean) {
        // A missing shop or empty shop id is ignored without feedback.
        if (null != shopInfoBean && !TextUtils.isEmpty(shopInfoBean.getShop_id())) {
            Bundle bundle = new Bundle();
            bundle.putString("shopId", shopInfoBean.getShop_id());
            view.startAty(ShopAty.class, bundle);
        }
    }

    @Override
    void enterCommodity(CartListBean.ListBean.GoodsListBean goodsListBean) {
        if (null != goodsListBean && !TextUtils.isEmpty(goodsListBean.getGoods_id())) {
            // Unusable goods show the disabled hint instead of opening details.
            if (COMMODITY_STATUS_PUTAWAY.equals(goodsListBean.getStatus())
                    && COMMODITY_STATUS_USABLE.equals(goodsListBean.getIs_on_sale())) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodsListBean.getGoods_id());
                view.startAty(CommodityDetailsAty.class, bundle);
            } else {
                view.showToast(ResourceUtils.getString(AppManager.getInstance().getTopActivity(),
                        R.string.str_cart_commodity_disabled_hint));
            }
        }
    }

    @Override
    void cartListRefreshed() {
        // Selection is read from the cached beans, so this reflects the latest toggles without a
        // reload.
        String checkedCommodity = selectedCartId();
        /*
         * 改变全选按钮状态
         */
        view.changeAllCheckStatus(isAllCheck());
        // With nothing selected no request is made and the view gets null totals.
        if (TextUtils.isEmpty(checkedCommodity)) {
            view.showTotalAmounts(null);
        } else {
            interactor.getTotalAmounts(UserUtils.getUserId(), checkedCommodity, this);
        }
    }

    @Override
    void clickFunctionBtn() {
        if (!LoginStatusUtils.checkLoginStatus(AppManager.getInstance().getTopActivity())) {
            return;
        }

        String selectedCartId = selectedCartId();
        if (TextUtils.isEmpty(selectedCartId)) {
            // The empty-selection hint differs by mode: delete in edit mode, settlement otherwise.
            view.showToast(ResourceUtils.getString(AppManager.getInstance().getTopActivity(), isEdit ?
                    R.string.str_no_select_delete_cart_commodity_hint
                    :
                    R.string.str_no_select_settlement_cart_commodity_hint
            ));
            return;
        }

        // Edit mode only opens the confirmation dialog; deletion runs in confirmDeleteCommodity.
        if (isEdit) {
            view.showDeleteCommodityDialog();
        } else {
            Bundle bundle = new Bundle();
            // The order screen gets where="cart" and the comma-joined cart ids.
            bundle.putString("where", "cart");
            bundle.putString("cartIds", selectedCartId);
            view.startAty(ConfirmOrderAty.class, bundle);
        }
    }

    @Override
    void changeAllCheckStatus(boolean isCheck) {
        // false clears every item; true selects usable items, and unusable ones only in edit mode,
        // so outside edit mode they stay unselected.
        for (int i = 0, shopLen = ListUtils.getSize(cartList); i < shopLen; i++) {
            List<CartListBean.ListBean.GoodsListBean> goodsList = cartList.get(i).getGoods_list();
            for (int u = 0, goodsLen = ListUtils.getSize(goodsList); u < goodsLen; u++) {
                CartListBean.ListBean.GoodsListBean goodsListBean = goodsList.get(u);
                if (!isCheck) {
                    goodsListBean.setSelected(false);
                } else {
                    if (COMMODITY_STATUS_PUTAWAY.equals(goodsListBean.getStatus())
                            && COMMODITY_STATUS_USABLE.equals(goodsListBean.getIs_on_sale())) {
                        goodsListBean.setSelected(true);
                    } else if (isEdit) {
                        goodsListBean.setSelected(true);
                    }
                }

            }
        }
        view.showCartList(cartList);
    }

    @Override
    void confirmDeleteCommodity() {
        // No empty check here; clickFunctionBtn shows the delete dialog only when this string is
        // non-empty.
        String cartIds = selectedCartId();
        view.showProgress();
        interactor.delFromCart(UserUtils.getUserId(), cartIds, this);
    }

    /**
     * 按编辑状态设置商品条目类型，非编辑状态下取消失效商品的选中状态
     *
     * @return 处理后的列表
     */
    private List<CartListBean.ListBean> checkCartList(List<CartListBean.ListBean> cartList) {
        // A null reply becomes an empty list, which is also what gets stored as cartList.
        if (null == cartList) {
            cartList = new ArrayList<>();
        }

        for (int i = 0, shopLen = ListUtils.getSize(cartList); i < shopLen; i++) {
            List<CartListBean.ListBean.GoodsListBean> goodsList = cartList.get(i).getGoods_list();
            for (int u = 0, goodsLen = ListUtils.getSize(goodsList); u < goodsLen; u++) {
                // 16 is the edit layout and 1 the normal one, the two types CartCommodityAdt
                // registers.
                int currentItemType = isEdit ?
                        16
                        :
                        1;

                CartListBean.ListBean.GoodsListBean goodsListBean = goodsList.get(u);

                goodsListBean.setItemType(currentItemType);
                /*
                 * 设置失效商品不可被选中
                 */
                if (!COMMODITY_STATUS_PUTAWAY.equals(goodsListBean.getStatus())
                        || !COMMODITY_STATUS_USABLE.equals(goodsListBean.getIs_on_sale())) {
                    // In edit mode an unusable item keeps its selection; outside it the selection
                    // is cleared, so such items can't reach checkout.
                    if (!isEdit) {
                        goodsListBean.setSelected(false);
                    }
                }
            }
        }
        return cartList;
    }

    private String selectedCartId() {
        // Selected cart ids across all shops, comma-separated with no trailing comma, e.g. ids 12
        // and 15 give "12,15"; empty when nothing is selected.
        StringBuffer ids = new StringBuffer();
        for (int i = 0, shopLen = ListUtils.getSize(cartList); i < shopLen; i++) {
            List<CartListBean.ListBean.GoodsListBean> goodsList = cartList.get(i).getGoods_list();
            for (int u = 0, goodsLen = ListUtils.getSize(goodsList); u < goodsLen; u++) {
                CartListBean.ListBean.GoodsListBean goodsListBean = goodsList.get(u);
                if (goodsListBean.isSelected()) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(goodsListBean.getCart_id());
                }
            }
        }
        return ids.toString();
    }

    /**
     * 判断是否全选
     *
     * @return 是否全选，true 为全选，false 为没有全选
     */
    private boolean isAllCheck() {
        boolean selected = true;
        for (int i = 0, shopLen = ListUtils.getSize(cartList); i < shopLen; i++) {
            List<CartListBean.ListBean.GoodsListBean> goodsList = cartList.get(i).getGoods_list();
            for (int u = 0, goodsLen = ListUtils.getSize(goodsList); u < goodsLen; u++) {
                CartListBean.ListBean.GoodsListBean goodsListBean = goodsList.get(u);
                // break leaves only the inner loop, but selected is already false and no later
                // shop sets it back.
                if (!goodsListBean.isSelected()) {
                    selected = false;
                    break;
                }
            }
        }
        // An empty list is not "all checked"; outside edit mode any unusable item also keeps this
        // false, since it can never be selected there.
        if (ListUtils.getSize(cartList) == 0) {
            selected = false;
        }
        return selected;
    }

    private String changeQuantity(String quantity, String status) {
        // An empty quantity counts as 0 and an empty status as "1" (increase).
        quantity = TextUtils.isEmpty(quantity) ? "0" : quantity;
        status = TextUtils.isEmpty(status) ? "1" : status;

        int q = Integer.parseInt(quantity);
        switch (status) {
            case "0":
                // Decreases only while q is above one: "3" gives "2", "1" stays "1", "0" stays
                // "0"; any status other than "0" or "1" leaves q unchanged.
                q -= defaultChangeQuantity < q ? defaultChangeQuantity : 0;
                break;
            case "1":
                q += defaultChangeQuantity;
                break;
        }
        return q + "";
    }
}
