package com.milatec.tab.ui;

/**
 * MVP 视图基础接口，BaseActivity 与 BaseFragment 实现
 */
public interface BaseView {

    void showProgress();

    void showToast(String message);
}
