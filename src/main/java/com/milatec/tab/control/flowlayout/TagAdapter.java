package com.milatec.tab.control.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器, 每条数据生成一个标签 View。
 *
 * @param <T> 数据类型
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * @param parent   标签所在的布局(可用作 inflate 的 parent, 但不要 attach)
     * @param position 数据下标
     * @param t        该条数据
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
