/*
 * Implements the cart calls as POST requests through ApiTool, each building HttpParams with m_id
 * first and then the call's own fields. A success callback unwraps the MilaTecResponse and hands
 * the data or message to the listener. List and total failures are reported with isCritical false,
 * a delete failure with true, and the two add calls give no error handler of their own.
 */
package com.milatec.ceramshop.ui.cart;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.bean.cart.CartListBean;
import com.milatec.ceramshop.bean.cart.GetTotalAmountsBean;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class CartInteractorImpl implements CartInteractor {
    @Override
    public void cartList(String m_id, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        // Only the list inside the response data is passed on; the wrapper and the raw OkHttp call
        // and response are dropped.
        new ApiTool<MilaTecResponse<CartListBean>>().postApi("Cart/cartList", params, new ApiListener<MilaTecResponse<CartListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CartListBean> response, Call call, Response response2) {
                listener.onCartListSucceed(response.getData().getList());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(false, message);
            }
        });
    }

    @Override
    public void addToCart(String m_id, String goods_id, String goods_attr_ids, String quantity, String add_type, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("goods_id", goods_id);
        params.put("goods_attr_ids", goods_attr_ids);
        params.put("quantity", quantity);
        params.put("add_type", add_type);
        new ApiTool<MilaTecResponse<Void>>().postApi("Cart/addToCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                // Plain goods pass an empty string in the skill_list_id slot, while
                // addSkillGoodsToCart passes its own id there and skill_goods_id in the goods_id
                // slot.
                listener.onAddCartSucceed(goods_id, "", goods_attr_ids, add_type, response.getMessage());
            }
        });
    }

    @Override
    public void addSkillGoodsToCart(String m_id, String skill_list_id, String skill_goods_id, String goods_attr_ids, String quantity, String add_type, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("skill_list_id", skill_list_id);
        params.put("skill_goods_id", skill_goods_id);
        params.put("goods_attr_ids", goods_attr_ids);
        params.put("quantity", quantity);
        params.put("add_type", add_type);
        // Same request shape as addToCart, with skill_list_id and skill_goods_id in place of
        // goods_id, sent to a separate endpoint.
        new ApiTool<MilaTecResponse<Void>>().postApi("Cart/addSkillGoodsToCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                listener.onAddCartSucceed(skill_goods_id, skill_list_id, goods_attr_ids, add_type, response.getMessage());
            }
        });
    }

    @Override
    public void getTotalAmounts(String m_id, String cart_ids, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        // cart_ids travels as one string; its format is left to the caller.
        params.put("cart_ids", cart_ids);
        new ApiTool<MilaTecResponse<GetTotalAmountsBean>>().postApi("Cart/getTotalAmounts", params, new ApiListener<MilaTecResponse<GetTotalAmountsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetTotalAmountsBean> response, Call call, Response response2) {
                // The data is handed on as is, with no null check here.
                listener.onGetTotalAmountsSucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(false, message);
            }
        });
    }

    @Override
    public void delFromCart(String m_id, String cart_ids, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("cart_ids", cart_ids);
        new ApiTool<MilaTecResponse<Void>>().postApi("Cart/delFromCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response response2) {
                listener.onDelFromCartSucceed(response.getMessage());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // A failed delete is the one error flagged critical.
                listener.onError(true, message);
            }
        });
    }
}
