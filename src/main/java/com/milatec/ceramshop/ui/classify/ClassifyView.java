/*
 * Screen side of the category presenter: it receives the first-level and second-level lists, an
 * advert for the grid header (null removes it) and requests to open another activity with optional
 * extras.
 */
package com.milatec.ceramshop.ui.classify;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milatec.ceramshop.bean.goods.GoodsCategoryListBean;
import com.milatec.tab.ui.BaseView;

import java.util.List;

public interface ClassifyView extends BaseView {
    void showFirstStageClassify(List<GoodsCategoryListBean.ListBean> classifyList);

    void showSecondStageClassify(List<GoodsCategoryListBean.ListBean> classifyList);

    void showAdvert(GoodsCategoryListBean.AdvertBean advert);

    void startAty(Class<? extends AppCompatActivity> targetAty, Bundle extras);

}
