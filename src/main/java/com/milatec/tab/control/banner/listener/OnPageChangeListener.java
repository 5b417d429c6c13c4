/*
 * Banner listener contract: implementers receive raw scroll events and a page-selection event, so
 * all three methods must be provided.
 */
package com.milatec.tab.control.banner.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播图翻页监听。前两个方法转发内部 RecyclerView 的滚动事件, onPageSelected 给出新页面在数据列表中的下标。
 */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int position);
}
