/*
 * Holds the current search state and turns view actions into interactor requests, receiving their
 * callbacks itself as the OnRequestFinishedListener. The state is the search type, keyword, brand,
 * price range, one sort per type and the page. A searchType of "2" selects the shop list, and any
 * other value selects the goods list. refresh resets page to 1 and load advances it, and both
 * reissue the request built from the current state. Results and errors go to the view field, so a
 * view must be attached before any request returns; clicks become activity starts with the chosen
 * id in a Bundle.
 */
package com.milatec.ceramshop.ui.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.bean.goods.GoodsListBean;
import com.milatec.ceramshop.bean.shop.ShopListBean;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.shop.ShopAty;

import java.util.List;

public class SearchResultPresenterImpl extends SearchResultPresenter<SearchResultView> implements
        SearchResultInteractor.OnRequestFinishedListener{

    /**
     * Always empty, so goods searches are never narrowed to a shop or a category.
     */
    private final String shopId = "";
    private final String goodsCateId = "";

    private String searchType = "1";
    private final String keyword;
    private String brandId = "";
    private String priceMin = "";
    private String priceMax = "";
    private String commoditySort = "";
    private String shopSort = "";

    private int page = 1;

    private SearchResultInteractor interactor;

    public SearchResultPresenterImpl(String keyword) {
        // A null or empty keyword is stored as "" so it can be sent as a request parameter.
        this.keyword = TextUtils.isEmpty(keyword) ? "" : keyword;
        this.interactor = new SearchResultInteractorImpl();
    }

    @Override
    public void onGoodsListSucceed(GoodsListBean bean) {
        view.stopRefresh();
        view.showSearchResultList(bean.getList());
    }

    @Override
    public void onShopListSucceed(List<ShopListBean.ListBean> shopList) {
        view.stopRefresh();
        view.showSearchResultList(shopList);
    }

    @Override
    public void onError() {
        view.stopRefresh();
        // Leaves page unchanged; loadFail() has to be called to undo the increment made by load().
        view.loadFail();
    }

    @Override
    void refresh(boolean showProgress) {
        if (showProgress) view.showProgress();

        page = 1;
        // Goods requests always send "0" for is_mine.
        if ("2".equals(searchType)) interactor.shopList(keyword, shopSort, page + "", this);
        else interactor.goodsList(shopId, goodsCateId, keyword, brandId, priceMin, priceMax, commoditySort, "0", page + "", this);
    }

    @Override
    void load() {
        // Incremented before the request: page 1 becomes 2, and if that request fails loadFail()
        // brings it back to 1.
        ++page;
        if ("2".equals(searchType)) interactor.shopList(keyword, shopSort, page + "", this);
        else interactor.goodsList(shopId, goodsCateId, keyword, brandId, priceMin, priceMax, commoditySort, "0", page + "", this);
    }

    @Override
    void clickCommodity(ListCommodityBean clickBean) {
        if (null == clickBean) return;
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", clickBean.getGoods_id());
        view.startAty(CommodityDetailsAty.class, bundle);
    }

    @Override
    void clickShop(String shopId) {
        if (TextUtils.isEmpty(shopId)) return;
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        view.startAty(ShopAty.class, bundle);
    }

    @Override
    void clickFilter() {
        view.showFilterDialog(brandId, priceMin, priceMax);
    }

    @Override
    void clickSearch() {
        view.startAty(SearchAty.class, null);
    }

    @Override
    void changeCommoditySort(String sort) {
        commoditySort = sort;
        // Refreshes only while the goods list is showing; otherwise the sort is stored and used by
        // the next goods request.
        if (!"2".equals(searchType)) refresh(false);
    }

    @Override
    void changeShopSort(String sort) {
        shopSort = sort;
        if ("2".equals(searchType)) refresh(false);
    }

    @Override
    void changeSearchType(String type) {
        searchType = type;
        // If neither sort has been chosen, the list is left as it is. If either sort is set,
        // switching type refreshes, even when only the other type's sort is set.
        if (TextUtils.isEmpty(commoditySort) && TextUtils.isEmpty(shopSort)) return;
        // 与 当前 的 排序条件不为空，刷新
        refresh(false);
    }

    @Override
    void changeFilter(String brandId, String money1, String money2) {
        this.brandId = brandId;
        this.priceMin = money1;
        this.priceMax = money2;
        // A filter change always refreshes, even while the shop list is showing, although shop
        // requests do not send brand or price.
        refresh(false);
    }

    @Override
    void loadFail() {
        --page;
    }

}
