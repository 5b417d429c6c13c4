/*
 * Drives the home screen. refresh asks the interactor for the index data, and the callbacks cache
 * each list and push it to the view, or push nulls on failure. Each click handler looks up the
 * cached list by position and skips positions outside it. It then either navigates through
 * RegulationSkip with the item's target rule and parameter, or starts an activity with an id in a
 * Bundle. Clicks therefore act on whatever onRequestIndexSucceed last stored, and this presenter
 * is itself the interactor's listener.
 */
package com.milatec.ceramshop.ui.index;

import android.os.Bundle;

import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.bean.index.IndexBean;
import com.milatec.ceramshop.ui.commodity.details.CommodityDetailsAty;
import com.milatec.ceramshop.ui.commodity.seckill.SeckillCommodityAty;
import com.milatec.ceramshop.ui.shop.ShopAty;
import com.milatec.ceramshop.utils.RegulationSkip;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class IndexPresenterImpl extends IndexPresenter<IndexView> implements IndexInteractor.OnRequestFinishedListener {

    private final IndexInteractor fInteractor;
    /**
     * 顶部轮播
     */
    private List<IndexBean.AdvertsBean> adverts;
    /**
     * Second carousel, filled from getAdverts2 and indexed by chickAdverts1.
     */
    private List<IndexBean.AdvertsBean> adverts1;
    private List<IndexBean.NavsBean> navsBeans;
    private List<IndexBean.SectionsBean> sections;
    /**
     * Shared by chickRecommendsCommodity and clickShop, so one position picks either the goods id
     * or the shop id of the same item.
     */
    private List<ListCommodityBean> recommends;

    public IndexPresenterImpl() {
        fInteractor = new IndexInteractorImpl();
    }

    @Override
    void refresh(boolean showProgress) {
        if (showProgress) {
            view.showProgress();
        }
        // Passes this presenter as the listener, so the result arrives in onRequestIndexSucceed,
        // or in onError followed by onRequestIndexError.
        fInteractor.index(this);
    }

    @Override
    void chickAdverts(int position) {
        // A position past the end is ignored, e.g. position 3 with three adverts returns without
        // navigating.
        if (position < 0 || position >= ListUtils.getSize(adverts)) {
            return;
        }
        IndexBean.AdvertsBean advert = adverts.get(position);
        // RegulationSkip picks the destination from the advert's target rule and its parameter.
        RegulationSkip.skip(advert.getTarget_rule(), advert.getParam());
    }

    @Override
    void chickAdverts1(int position) {
        if (position < 0 || position >= ListUtils.getSize(adverts1)) {
            return;
        }
        IndexBean.AdvertsBean advert = adverts1.get(position);
        RegulationSkip.skip(advert.getTarget_rule(), advert.getParam());
    }

    @Override
    void chickNavs(int position) {
        if (position < 0 || position >= ListUtils.getSize(navsBeans)) {
            return;
        }
        IndexBean.NavsBean navs = navsBeans.get(position);
        RegulationSkip.skip(navs.getTarget_rule(), navs.getParam());
    }

    @Override
    void chickSeckillMore() {
        view.startAty(SeckillCommodityAty.class, null);
    }

    @Override
    void chickSections(int sectionPosition, int itemPosition) {
        if (sectionPosition < 0 || sectionPosition >= ListUtils.getSize(sections)) {
            return;
        }
        // The local variable shadows the field, hence this.sections for the lookup.
        IndexBean.SectionsBean sections = this.sections.get(sectionPosition);
        // The second bound is the chosen section's configure list, e.g. a four-image section
        // accepts itemPosition 0 to 3.
        if (itemPosition < 0 || itemPosition >= ListUtils.getSize(sections.getConfigure())) {
            return;
        }
        IndexBean.SectionsBean.ConfigureBean configureBean = sections.getConfigure().get(itemPosition);
        RegulationSkip.skip(configureBean.getTarget_rule(), configureBean.getParam());
    }

    @Override
    void chickRecommendsCommodity(int position) {
        if (position < 0 || position >= ListUtils.getSize(recommends)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The tapped item's goods id goes under the key "goodsId" in the bundle handed to startAty
        // with the details screen.
        bundle.putString("goodsId", recommends.get(position).getGoods_id());
        view.startAty(CommodityDetailsAty.class, bundle);
    }

    @Override
    void clickShop(int position) {
        if (position < 0 || position >= ListUtils.getSize(recommends)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shopId", recommends.get(position).getShop_id());
        view.startAty(ShopAty.class, bundle);
    }

    @Override
    public void onRequestIndexSucceed(IndexBean bean) {
        // Every list is cached before rendering, so later clicks index the same data the view
        // shows.
        adverts = bean.getAdverts();
        adverts1 = bean.getAdverts2();
        navsBeans = bean.getNavs();
        sections = bean.getSections();
        recommends = bean.getRecommends();
        view.stopRefresh();
        view.showAdverts0(adverts);
        view.showAdverts1(adverts1);
        view.showNavs(navsBeans);
        view.showSections(sections);
        view.showRecommends(recommends);
    }

    @Override
    public void onError(boolean showToast, String message) {
        // The toast appears only when showToast is true; the interactor passes false.
        if (showToast)
            view.showToast(message);
    }

    @Override
    public void onRequestIndexError() {
        view.stopRefresh();
        // Nulls go to each section of the view, but the cached fields stay unchanged, so click
        // handlers still index the lists from the last successful load.
        view.showAdverts0(null);
        view.showAdverts1(null);
        view.showNavs(null);
        view.showSections(null);
        view.showRecommends(null);
    }

}
