/*
 * Declares the data calls the search presenter uses: a goods query with keyword, filter, sort and
 * paging values, and a shop query by keyword, page and count. Results come back through
 * OnRequestFinishedListener.
 */
package com.milatec.ceramshop.ui.search;

import com.milatec.ceramshop.bean.goods.GoodsListBean;
import com.milatec.ceramshop.bean.shop.ShopListBean;

import java.util.List;

/**
 * <b> class </b> SearchResultInteractor <br/>
 * <b> description </b> 搜索结果<br/>
 */
public interface SearchResultInteractor {
    interface OnRequestFinishedListener{
        void onGoodsListSucceed(GoodsListBean goodsListBean);
        void onShopListSucceed(List<ShopListBean.ListBean> shopList);
        /**
         * Shared failure callback for both requests; it does not say which one failed.
         */
        void onError();
    }

    void goodsList(String keyword,String classId,String styleId,String minMoney,String maxMoney
            ,String sort,String order,String sortBy,String page, OnRequestFinishedListener onRequestFinishedListener);
    void shopList(String keyword,String page, String num,OnRequestFinishedListener onRequestFinishedListener);
}
