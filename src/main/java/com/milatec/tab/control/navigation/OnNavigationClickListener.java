package com.milatec.tab.control.navigation;

/**
 * 导航入口点击, position 为 setData 传入列表中的下标。
 */
public interface OnNavigationClickListener {

    void onNavigationClick(int position);
}
