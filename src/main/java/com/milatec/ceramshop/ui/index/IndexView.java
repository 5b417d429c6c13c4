package com.milatec.ceramshop.ui.index;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milatec.ceramshop.bean.ListCommodityBean;
import com.milatec.ceramshop.bean.index.IndexBean;
import com.milatec.tab.ui.BaseView;

import java.util.List;

/**
 * View for the home page. On a failed load the presenter passes null to every show method, so
 * implementations must treat null as "clear this block".
 */
public interface IndexView extends BaseView {

    /**
     * 跳转到下一个界面
     *
     * @param aty    界面
     * @param bundle 参数
     */
    void startAty(Class<? extends AppCompatActivity> aty, Bundle bundle);

    /**
     * 停止刷新
     */
    void stopRefresh();

    /**
     * 展示 顶部轮播
     *
     * @param adverts 顶部轮播
     */
    void showAdverts0(List<IndexBean.AdvertsBean> adverts);

    /**
     * 展示 顶部轮播
     *
     * @param adverts1 顶部轮播
     */
    void showAdverts1(List<IndexBean.AdvertsBean> adverts1);

    /**
     * 展示导航
     *
     * @param navs 导航
     */
    void showNavs(List<IndexBean.NavsBean> navs);

    /**
     * 展示商家模块
     *
     * @param sections 商家模块
     */
    void showSections(List<IndexBean.SectionsBean> sections);

    /**
     * 展示 热卖单品
     *
     * @param recommends 热卖单品
     */
    void showRecommends(List<ListCommodityBean> recommends);
}
