package com.milatec.tab.control.banner.holder;

import android.view.View;

/**
 * 创建轮播图页面: getLayoutId 给出页面布局, createHolder 用由该布局填充出的 View 生成 Holder。
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
