/*
 * Declares, as package-private abstract methods, what a search result screen can ask its presenter
 * to do: refresh or page the list, handle item and toolbar clicks, change sort, type or filter,
 * and step back after a failed load.
 */
package com.milatec.ceramshop.ui.search;

import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.tab.ui.BasePresenter;

public abstract class SearchResultPresenter<T> extends BasePresenter<T> {

    abstract void refresh(boolean showProgress);
    abstract void load();

    abstract void clickCommodity(ListCommodityBean clickBean);
    abstract void clickShop(String shopId);
    abstract void clickFilter();
    abstract void clickSearch();

    abstract void changeCommoditySort(String sort);
    abstract void changeShopSort(String sort);
    abstract void changeSearchType(String type);

    abstract void changeFilter(String brandId, String money1, String money2);

    abstract void loadFail();
}
