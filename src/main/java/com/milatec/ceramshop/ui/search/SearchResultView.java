/*
 * Lists what the search result presenter asks of its screen: show a page of goods or shop rows,
 * stop the refresh indicator, report a failed load, open the filter dialog with the current
 * values, and start activities.
 */
package com.milatec.ceramshop.ui.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.milatec.tab.ui.BaseView;

import java.util.List;

public interface SearchResultView extends BaseView {

    void showSearchResultList(List<? extends MultiItemEntity> datas);
    void loadFail();
    void stopRefresh();

    void showFilterDialog(String brandId, String money1, String money2);

    void startAty(Class<? extends AppCompatActivity> cls, Bundle bundle);

}
