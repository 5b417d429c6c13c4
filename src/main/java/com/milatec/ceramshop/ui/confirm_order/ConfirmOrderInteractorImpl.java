/*
 * Sends the confirm-order and submit-order requests to the server as POST calls and turns each
 * answer into a callback on the OnRequestFinishedListener the caller passes. Each method copies
 * its arguments into HttpParams under the server's field names and posts them to one endpoint: the
 * group-buy pair goes under ActivityGroup, and the cart, buy-now and flash-sale pairs go under
 * Flow. Confirm calls return a ConfirmOrderBean and report failure through onError followed by
 * onConfirmOrderError. Submit calls return a SubmitOrderBean and report failure through onError
 * alone. The class keeps no state; every method returns void, so the listener is the only way
 * results get back.
 */
package com.milatec.ceramshop.ui.confirm_order;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.bean.flow.ConfirmOrderBean;
import com.milatec.ceramshop.bean.flow.SubmitOrderBean;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 确认订单 Interactor 实现类
 */
public class ConfirmOrderInteractorImpl implements ConfirmOrderInteractor {

    /**
     * Group-buy confirm sends the goods, attributes, quantity, group activity id, coupon and
     * remark without an address; submitGroupOrder sends the same fields plus adr_id.
     */
    @Override
    public void oojGroup(final String mId, final String groupGoodsId,
                         final String goodsAttrIds, final String quantity,
                         final String groupListId, final String couponInfo,
                         final String remarkInfo, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        // The caller's user id always goes under the m_id field, in this method and in every other
        // one here.
        params.put("m_id", mId);
        params.put("group_goods_id", groupGoodsId);
        params.put("goods_attr_ids", goodsAttrIds);
        params.put("quantity", quantity);
        params.put("group_list_id", groupListId);
        params.put("coupon_info", couponInfo);
        params.put("remark_info", remarkInfo);
        // The path is relative. ApiTool, typed by the expected response, posts the params and
        // answers through ApiListener with either the typed response or an error message.
        new ApiTool<MilaTecResponse<ConfirmOrderBean>>().postApi("ActivityGroup/oojGroup", params, new ApiListener<MilaTecResponse<ConfirmOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ConfirmOrderBean> ConfirmOrderBeanMilaTecResponse, Call call, Response
                    response) {
                // Passes the response's data straight through, so whatever getData holds reaches
                // the listener, null included.
                listener.onConfirmOrderSucceed(ConfirmOrderBeanMilaTecResponse.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // onError comes first, with isShowMsg true, and onConfirmOrderError second; a
                // listener that relies on this order must keep it.
                listener.onError(true, message);
                listener.onConfirmOrderError();
            }
        });
    }

    @Override
    public void submitGroupOrder(final String mId, final String adrId, final String groupGoodsId,
                                 final String goodsAttrIds, final String quantity,
                                 final String groupListId, final String couponInfo,
                                 final String remarkInfo, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("adr_id", adrId);
        params.put("group_goods_id", groupGoodsId);
        params.put("goods_attr_ids", goodsAttrIds);
        params.put("quantity", quantity);
        params.put("group_list_id", groupListId);
        params.put("coupon_info", couponInfo);
        params.put("remark_info", remarkInfo);
        // Group-buy submit answers with a SubmitOrderBean, and its failure path skips
        // onConfirmOrderError, unlike the confirm calls.
        new ApiTool<MilaTecResponse<SubmitOrderBean>>().postApi("ActivityGroup/submitOrder", params, new ApiListener<MilaTecResponse<SubmitOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SubmitOrderBean> bean, Call call, Response response) {
                listener.onSubmitOrderSucceed(bean.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(true, message);
            }
        });
    }

    /**
     * Cart confirm sends cartIds as a single cart_ids value together with coupon and remark; no
     * goods id or quantity is sent.
     */
    @Override
    public void confirmOrder(final String mId, final String cartIds,
                             final String couponInfo, final String remarkInfo,
                             final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("cart_ids", cartIds);
        params.put("coupon_info", couponInfo);
        params.put("remark_info", remarkInfo);
        // The cart confirm and the buy-now and flash-sale confirms below all expect the same
        // ConfirmOrderBean shape and use the same success and failure callbacks.
        new ApiTool<MilaTecResponse<ConfirmOrderBean>>().postApi("Flow/confirmOrder", params, new ApiListener<MilaTecResponse<ConfirmOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ConfirmOrderBean> ConfirmOrderBeanMilaTecResponse, Call call, Response
                    response) {
                listener.onConfirmOrderSucceed(ConfirmOrderBeanMilaTecResponse.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(true, message);
                listener.onConfirmOrderError();
            }
        });
    }

    /**
     * Cart submit sends the confirmOrder fields plus adr_id, with userId going under m_id.
     */
    @Override
    public void submitOrder(String userId, String adrId, String cartIds,
                            String couponInfo, String remarkInfo,
                            final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("adr_id", adrId);
        params.put("cart_ids", cartIds);
        params.put("coupon_info", couponInfo);
        params.put("remark_info", remarkInfo);
        new ApiTool<MilaTecResponse<SubmitOrderBean>>().postApi("Flow/submitOrder", params, new ApiListener<MilaTecResponse<SubmitOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SubmitOrderBean> bean, Call call, Response response) {
                listener.onSubmitOrderSucceed(bean.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // Submit failures raise only onError, so onConfirmOrderError is never raised for a
                // submit.
                listener.onError(true, message);
            }
        });
    }

    /**
     * Buy-now confirm names one goods id with quantity and attributes instead of cart ids.
     */
    @Override
    public void fastConfirmOrder(final String mId, final String goodsId, final String quantity,
                                 final String goodsAttrIds, final String couponInfo,
                                 final String remarkInfo, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("goods_id", goodsId);
        params.put("quantity", quantity);
        params.put("goods_attr_ids", goodsAttrIds);
        params.put("coupon_info", couponInfo);
        params.put("remark_info", remarkInfo);
        new ApiTool<MilaTecResponse<ConfirmOrderBean>>().postApi("Flow/fastConfirmOrder", params, new ApiListener<MilaTecResponse<ConfirmOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ConfirmOrderBean> ConfirmOrderBeanMilaTecResponse, Call call, Response
                    response) {
                listener.onConfirmOrderSucceed(ConfirmOrderBeanMilaTecResponse.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(true, message);
                listener.onConfirmOrderError();
            }
        });
    }

    /**
     * Buy-now submit sends the fastConfirmOrder fields plus adr_id.
     */
    @Override
    public void fastSubmitOrder(String uId, String goodsId, String quantity, final String adrId,
                                final String goodsAttrIds, final String couponInfo,
                                final String remarkInfo, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", uId);
        params.put("goods_id", goodsId);
        params.put("quantity", quantity);
        params.put("adr_id", adrId);
        params.put("goods_attr_ids", goodsAttrIds);
        params.put("coupon_info", couponInfo);
        params.put("remark_info", remarkInfo);
        new ApiTool<MilaTecResponse<SubmitOrderBean>>().postApi("Flow/fastSubmitOrder", params, new ApiListener<MilaTecResponse<SubmitOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SubmitOrderBean> bean, Call call, Response response) {
                listener.onSubmitOrderSucceed(bean.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(true, message);
            }
        });
    }

    /**
     * Flash-sale confirm sends the buy-now fields plus seckill_list_id, which names the sale the
     * goods belong to.
     */
    @Override
    public void confirmKillOrder(final String userId, final String goodsId, final String quantity,
                                 final String seckillListId, final String goodsAttrIds,
                                 final String couponInfo, final String remarkInfo,
                                 final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("goods_id", goodsId);
        params.put("quantity", quantity);
        params.put("seckill_list_id", seckillListId);
        params.put("goods_attr_ids", goodsAttrIds);
        params.put("coupon_info", couponInfo);
        params.put("remark_info", remarkInfo);
        new ApiTool<MilaTecResponse<ConfirmOrderBean>>().postApi("Flow/confirmKillOrder", params, new ApiListener<MilaTecResponse<ConfirmOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ConfirmOrderBean> ConfirmOrderBeanMilaTecResponse, Call call, Response
                    response) {
                listener.onConfirmOrderSucceed(ConfirmOrderBeanMilaTecResponse.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onError(true, message);
                // As with every confirm call here, onConfirmOrderError follows onError.
                listener.onConfirmOrderError();
            }
        });
    }

    /**
     * Flash-sale submit sends the confirmKillOrder fields plus adr_id.
     */
    @Override
    public void submitKillOrder(String userId, String goodsId, final String quantity,
                                final String seckillListId, String adrId,
                                final String goodsAttrIds, final String couponInfo,
                                final String remarkInfo, final OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", userId);
        params.put("goods_id", goodsId);
        params.put("quantity", quantity);
        params.put("seckill_list_id", seckillListId);
        params.put("adr_id", adrId);
        params.put("goods_attr_ids", goodsAttrIds);
        params.put("coupon_info", couponInfo);
        params.put("remark_info", remarkInfo);
        new ApiTool<MilaTecResponse<SubmitOrderBean>>().postApi("Flow/submitKillOrder", params, new ApiListener<MilaTecResponse<SubmitOrderBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SubmitOrderBean> bean, Call call, Response response) {
                listener.onSubmitOrderSucceed(bean.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // Every onError call in this class passes isShowMsg as true, so the server message
                // is always offered for display.
                listener.onError(true, message);
            }
        });
    }

}
