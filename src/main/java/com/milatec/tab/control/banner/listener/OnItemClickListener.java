/*
 * Single-method callback for reacting to taps on banner pages.
 */
package com.milatec.tab.control.banner.listener;

/**
 * 轮播图页面点击, position 为数据列表中的下标。
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
