/*
 * Base class for one banner page. The constructor calls initView before the subclass constructor
 * body runs, so a subclass field initializer would overwrite whatever initView assigned to that
 * field.
 */
package com.milatec.tab.control.banner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播图的一页。子类在 initView 中查找控件(构造时调用),在 updateUI 中把一条数据填进去。
 *
 * @param <T> 页面数据类型
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
