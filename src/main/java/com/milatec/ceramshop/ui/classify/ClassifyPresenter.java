package com.milatec.ceramshop.ui.classify;

import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;
import com.milatec.tab.ui.BasePresenter;

/**
 * Defines the user actions the classify screen sends to its presenter.
 */
public abstract class ClassifyPresenter<T> extends BasePresenter<T> {

    /**
     * 初始化分类
     */
    abstract void initializeClassify();

    /**
     * 点击第一级分类
     *
     * @param position adapter position
     */
    abstract void clickFirstStageClassify(int position);

    /**
     * 点击第二级分类
     *
     * @param position adapter position
     */
    abstract void clickSecondStageClassify(int position, GoodsCategoryListBean.ListBean smallListBean);

    /**
     * 点击分类广告
     *
     * @param advert 广告内容
     */
    abstract void clickAdvert(GoodsCategoryListBean.AdvertBean advert);

    /**
     * Opens the search screen.
     */
    abstract void clickSearch();

    /**
     * Opens messages, only for a logged-in user.
     */
    abstract void clickMessage();
}
