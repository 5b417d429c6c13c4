package com.milatec.tab.ui;

/**
 * MVP Presenter 基类
 *
 * @param <V> the view interface; set by BaseActivity/BaseFragment to the screen itself
 */
public abstract class BasePresenter<V> {

    protected V view;
}
