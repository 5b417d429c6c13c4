/*
 * Presenter for the category screen, and it holds all of that screen's state: the first-level
 * list, a cache of second-level responses keyed by first-level id, and the id of the selected
 * first-level category. initializeClassify requests with an empty id. That reply fills the
 * first-level list, selects index 0 and requests its children. Each child reply is cached and
 * shown only if its id is still the selected one. A first-level tap then changes the selection and
 * serves the children from the cache or requests them.
 */
package com.milatec.ceramshop.ui.classify;

import android.os.Bundle;
import android.text.TextUtils;

import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;
import com.milatec.ceramshop.ui.commodity.list.CommodityListAty;
import com.milatec.ceramshop.ui.mine.message.MessageAty;
import com.milatec.ceramshop.ui.search.SearchAty;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.RegulationSkip;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyPresenterImpl extends ClassifyPresenter<ClassifyView> implements ClassifyInteractor.OnRequestFinishedListener {
    /**
     * 默认选中的一级分类位置
     */
    private static final int DEFAULT_SELECTED_FIRST_STAGE_CLASSIFY_POSITION = 0;

    /**
     * 一级分类
     */
    private List<GoodsCategoryListBean.ListBean> firstStageClassifyList = new ArrayList<>();
    /**
     * 二级分类及分类广告，以一级分类 id 缓存，避免重复请求接口
     */
    private Map<String, GoodsCategoryListBean> secondStageClassifyMap = new HashMap<>();
    /**
     * 当前选中的一级分类 id
     */
    private String selectedFirstStageCateId;

    private ClassifyInteractor interactor = new ClassifyInteractorImpl();

    /**
     * 获取商品分类成功，包含一级和二级分类数据及其分类广告
     *
     * @param goodsCateId 请求分类数据时的请求参数，若其有值表示所属上级分类的 id，否则是头级分类
     * @param goodsCate   解析接口响应的对象
     */
    @Override
    public void onGoodsCateIdSucceed(String goodsCateId, GoodsCategoryListBean goodsCate) {
        List<GoodsCategoryListBean.ListBean> categoryList = goodsCate.getList();
        // 是第一级分类
        if (TextUtils.isEmpty(goodsCateId)) {
            // 无数据时直接显示头级分类
            if (ListUtils.isEmpty(categoryList)) {
                // With no first-level categories nothing is selected and no second-level request
                // is made.
                view.showFirstStageClassify(categoryList);
            } else {
                firstStageClassifyList.clear();
                firstStageClassifyList.addAll(categoryList);
                // 选中默认头级分类
                GoodsCategoryListBean.ListBean defaultSelectedFirstStagePosition = firstStageClassifyList.get(DEFAULT_SELECTED_FIRST_STAGE_CLASSIFY_POSITION);
                defaultSelectedFirstStagePosition.setSelected(true);
                selectedFirstStageCateId = defaultSelectedFirstStagePosition.getGoods_cate_id();
                view.showFirstStageClassify(firstStageClassifyList);
                // 请求默认头级分类的二级分类数据
                interactor.goodsCategoryList(defaultSelectedFirstStagePosition.getGoods_cate_id(), this);
            }
        }
        // 是二级分类，可以显示
        else {
            // 这里主要是为了切换一级分类时，可将之前已请求好的二级分类保存起来，再次切换到该一级分类时不必重新请求接口数据
            secondStageClassifyMap.put(goodsCateId, goodsCate);
            // 仅显示当前选中一级分类的数据
            if (!goodsCateId.equals(selectedFirstStageCateId)) {
                // A late reply for a category the user has already left is cached but not shown;
                // for example, tap A then B before A answers, and A's data waits in the map.
                return;
            }
            // 显示分类广告
            view.showAdvert(goodsCate.getAdvert());
            // 显示二级分类
            view.showSecondStageClassify(categoryList);
        }
    }

    @Override
    public void onError(boolean isShowToast, String websiteMessage) {
        // Toasts appear only when a caller passes true; ClassifyInteractorImpl passes false.
        if (isShowToast) {
            view.showToast(websiteMessage);
        }
    }

    @Override
    void initializeClassify() {
        view.showProgress();
        // An empty id marks the first-level request, as checked in onGoodsCateIdSucceed.
        interactor.goodsCategoryList("", this);
    }

    @Override
    void clickFirstStageClassify(int position) {
        int firstStageSize = ListUtils.getSize(firstStageClassifyList);
        // Out-of-range positions are ignored, including any tap when the list is still empty.
        if (position < 0 || position >= firstStageSize) {
            return;
        }
        String mGoodsCateId = null;
        // 选中指定头级分类
        for (int i = 0; i < firstStageSize; i++) {
            GoodsCategoryListBean.ListBean classifyFirst = firstStageClassifyList.get(i);
            if (position == i) {
                classifyFirst.setSelected(true);
                mGoodsCateId = classifyFirst.getGoods_cate_id();
            } else {
                classifyFirst.setSelected(false);
            }
        }
        view.showFirstStageClassify(firstStageClassifyList);
        // Set before any request so that the matching reply passes the selected-id check in
        // onGoodsCateIdSucceed.
        selectedFirstStageCateId = mGoodsCateId;
        // A category with no id cannot be requested, so the advert and the grid are cleared (null
        // advert removes the header).
        if (TextUtils.isEmpty(mGoodsCateId)) {
            // 清空二级分类和广告
            view.showAdvert(null);
            view.showSecondStageClassify(null);
        }
        // 是否有当前分类的二级分类数据？
        else if (secondStageClassifyMap.containsKey(mGoodsCateId)) {
            // 使用已缓存的数据
            GoodsCategoryListBean goodsCate = secondStageClassifyMap.get(mGoodsCateId);
            // Cached entries also include replies that arrived while another category was
            // selected.
            view.showAdvert(goodsCate.getAdvert());
            view.showSecondStageClassify(goodsCate.getList());
        } else {
            // 无数据，请求并显示
            view.showProgress();
            interactor.goodsCategoryList(mGoodsCateId, this);
        }
    }

    @Override
    void clickSecondStageClassify(int position, GoodsCategoryListBean.ListBean smallListBean) {
        Bundle bundle = new Bundle();
        // CommodityListAty receives the chosen second-level id under the key "goodsCateId".
        bundle.putString("goodsCateId", smallListBean.getGoods_cate_id());
        view.startAty(CommodityListAty.class, bundle);
    }

    @Override
    void clickAdvert(GoodsCategoryListBean.AdvertBean advert) {
        if (advert == null) {
            return;
        }
        // Navigation is left to RegulationSkip, using the advert's target rule and parameter.
        RegulationSkip.skip(advert.getTarget_rule(), advert.getParam());
    }

    @Override
    void clickSearch() {
        view.startAty(SearchAty.class, null);
    }

    @Override
    void clickMessage() {
        // Stops here without opening messages when the login check fails.
        if (!LoginStatusUtils.checkLoginStatus(AppManager.getInstance().getTopActivity())) {
            return;
        }
        view.startAty(MessageAty.class, null);
    }
}
