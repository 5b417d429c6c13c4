/*
 * Outer cart list: one row per shop, showing the shop name as a clickable child and a nested
 * RecyclerView of that shop's goods. Each bind builds a fresh CartCommodityAdt for that shop's
 * goods and routes its selection, minus, plus and row clicks to a single OnCommodityClickListener
 * set from outside. Shop-name clicks go through the base adapter's own child-click listener.
 */
package com.milatec.ceramshop.ui.cart.adt;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.cart.CartListBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;

import java.util.List;

public class CartAdt extends BaseQuickAdapter<CartListBean.ListBean, BaseViewHolder> {
    /**
     * May be null; every callback is null-checked, so clicks before a listener is set are dropped.
     */
    private OnCommodityClickListener mCommodityListener;

    public CartAdt(List<CartListBean.ListBean> cartList) {
        super(R.layout.listitem_cart, cartList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListBean.ListBean item) {
        // getShop_info() is used without a null check; the shop-name click reaches the base
        // adapter's item child click listener.
        helper.setText(R.id.cart_tv_shop, item.getShop_info().getShop_name())
                .addOnClickListener(R.id.cart_tv_shop);
        commodity(((RecyclerView) helper.getView(R.id.cart_rv_commodity)), item.getGoods_list());
    }

    private void commodity(RecyclerView cartRvCommodity, List<CartListBean.ListBean.GoodsListBean> goodsList) {
        // Row views are recycled, so the layout manager and decoration are added only on the first
        // bind; a second decoration would double the spacing. Vertical scrolling is off so the
        // outer list does the scrolling.
        if (cartRvCommodity.getLayoutManager() == null) {
            cartRvCommodity.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }

        if (cartRvCommodity.getItemDecorationCount() == 0) {
            cartRvCommodity.addItemDecoration(new DpLinearLayoutDecoration(mContext, LinearLayout.VERTICAL));
        }

        // A new adapter per bind, so the click handlers below read from this shop's goods.
        CartCommodityAdt cartCommodityAdt = new CartCommodityAdt(goodsList);

        cartCommodityAdt.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes this shop's goods list, not the outer shop list.
                CartListBean.ListBean.GoodsListBean goodsListBean = cartCommodityAdt.getItem(position);

                switch (view.getId()) {
                    case R.id.cart_iv_select:
                        if (mCommodityListener != null) {
                            mCommodityListener.onChangeCheckStatus(goodsListBean);
                        }
                        break;
                    // Minus and plus clicks only arrive from edit-type items, the only ones that
                    // register those views.
                    case R.id.cart_tv_minus:
                        if (null != mCommodityListener) {
                            mCommodityListener.onMinusCommodity(goodsListBean);
                        }
                        break;
                    case R.id.cart_tv_add:
                        if (null != mCommodityListener) {
                            mCommodityListener.onAddCommodity(goodsListBean);
                        }
                        break;
                }
            }
        });
        // A tap on the item row outside the registered child views opens the commodity.
        cartCommodityAdt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartListBean.ListBean.GoodsListBean goodsListBean = cartCommodityAdt.getItem(position);

                if (null != mCommodityListener) {
                    mCommodityListener.onClickCommodity(goodsListBean);
                }
            }
        });

        cartRvCommodity.setAdapter(cartCommodityAdt);
    }

    public void setOnCommodityClickListener(OnCommodityClickListener listener) {
        mCommodityListener = listener;
    }

    /**
     * Callbacks carry the goods bean itself, so the receiver needs no shop or position index.
     */
    public interface OnCommodityClickListener {
        /**
         * 商品条目被点击
         *
         * @param goodsListBean 被点击的 item
         */
        void onClickCommodity(CartListBean.ListBean.GoodsListBean goodsListBean);

        /**
         * 改变当前商品的选中状态
         *
         * @param goodsListBean 被点击的 item
         */
        void onChangeCheckStatus(CartListBean.ListBean.GoodsListBean goodsListBean);

        /**
         * 减少当前购物车中的商品
         *
         * @param goodsListBean 被点击的 item
         */
        void onMinusCommodity(CartListBean.ListBean.GoodsListBean goodsListBean);

        /**
         * 增加当前购物车中的商品
         *
         * @param goodsListBean 被点击的 item
         */
        void onAddCommodity(CartListBean.ListBean.GoodsListBean goodsListBean);
    }
}
