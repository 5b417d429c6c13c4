/*
 * Sends the two search requests through ApiTool.postApi as form parameters and hands the parsed
 * result back to an OnRequestFinishedListener. goodsList posts every goods filter to
 * Goods/goodsList, while shopList posts only keywords, sort and page to Shop/shopList. Each call
 * builds a fresh HttpParams and ApiTool, so no state is shared between requests. Any error is
 * reduced to listener.onError(), and the message and HTTP objects are dropped.
 */
package com.milatec.ceramshop.ui.search;

import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.bean.goods.GoodsListBean;
import com.milatec.ceramshop.bean.shop.ShopListBean;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class SearchResultInteractorImpl implements SearchResultInteractor{
    @Override
    public void goodsList(String shopId, String goodsCateId, String keywords, String brandId, String priceMin, String priceMax, String sort, String isIndigenous, String page, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId);
        params.put("goods_cate_id", goodsCateId);
        params.put("keywords", keywords);
        params.put("brand_id", brandId);
        params.put("price_min", priceMin);
        params.put("price_max", priceMax);
        params.put("sort", sort);
        // The isIndigenous argument is sent under the key is_mine.
        params.put("is_mine", isIndigenous);
        // The page number is sent as a string under the key p; the caller keeps the count.
        params.put("p", page);
        ApiTool<MilaTecResponse<GoodsListBean>> apiTool = new ApiTool<>();
        apiTool.postApi("Goods/goodsList", params, new ApiListener<MilaTecResponse<GoodsListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GoodsListBean> response, Call call, Response response2) {
                // The whole GoodsListBean payload reaches the listener, unlike shopList, which
                // unwraps its list first.
                listener.onGoodsListSucceed(response.getData());
            }

            @Override
            public void onError(String error, Call call, Response response) {
                listener.onError();
            }
        });
    }

    @Override
    public void shopList(String keywords, String sort, String page, OnRequestFinishedListener listener) {
        HttpParams params = new HttpParams();
        params.put("keywords", keywords);
        params.put("sort", sort);
        params.put("p", page);
        ApiTool<MilaTecResponse<ShopListBean>> apiTool = new ApiTool<>();
        apiTool.postApi("Shop/shopList", params, new ApiListener<MilaTecResponse<ShopListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ShopListBean> response, Call call, Response response2) {
                // Unwraps getData().getList(), so the listener gets only the shop rows.
                listener.onShopListSucceed(response.getData().getList());
            }

            @Override
            public void onError(String error, Call call, Response response) {
                listener.onError();
            }
        });
    }
}
