package com.milatec.ceramshop.ui.index;

import com.milatec.tab.ui.BasePresenter;

/**
 * Contract for the home page presenter: refresh plus the tap handlers for each home block, each
 * taking a position in the last loaded list.
 */
public abstract class IndexPresenter<T> extends BasePresenter<T> {

    /**
     * 刷新
     *
     * @param showProgress true显示进度对话框，false不显示
     */
    abstract void refresh(boolean showProgress);

    /**
     * 点击顶部 ViewPager，
     *
     * @param position ViewPager 中具体的 item
     */
    abstract void chickAdverts(int position);

    /**
     * 点击顶部 ViewPager1，
     *
     * @param position ViewPager 中具体的 item
     */
    abstract void chickAdverts1(int position);

    /**
     * 点击 导航到对应的模块
     *
     * @param position 位置
     */
    abstract void chickNavs(int position);

    /**
     * “秒杀”更多
     */
    abstract void chickSeckillMore();

    /**
     * 点击模块
     *
     * @param sectionPosition 模块序号（板块位置）
     * @param itemPosition    模块中的图片序号
     */
    abstract void chickSections(int sectionPosition, int itemPosition);

    /**
     * 点击“热卖单品”
     *
     * @param position 位置
     */
    abstract void chickRecommendsCommodity(int position);

    /**
     * 点击的是商店
     *
     * @param position 位置
     */
    abstract void clickShop(int position);
}
