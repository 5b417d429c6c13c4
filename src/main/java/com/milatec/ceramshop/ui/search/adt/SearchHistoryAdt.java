/*
 * Shows search history strings, one text row per entry, using BaseQuickAdapter. Each getItemCount
 * call also reports the current data size to an optional OnDataChangeListener. The listener
 * therefore fires whenever the RecyclerView asks for the count, not only when the data actually
 * changes.
 */
package com.milatec.ceramshop.ui.search.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

/**
 * 搜索历史适配
 */
public class SearchHistoryAdt extends BaseQuickAdapter<String, BaseViewHolder> {

    private SearchHistoryAdt.OnDataChangeListener mOnDataChangeListener;

    public SearchHistoryAdt(List<String> data) {
        super(R.layout.listitem_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.search_tv_history, item);
    }

    @Override
    public int getItemCount() {
        if (null != mOnDataChangeListener) {
            // The reported count is the size of the data list, which can differ from
            // super.getItemCount() once the adapter holds header, footer or empty views.
            mOnDataChangeListener.onChange(ListUtils.getSize(getData()));
        }
        return super.getItemCount();
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    public interface OnDataChangeListener {
        /**
         * 数据发生改变
         *
         * @param count 现有数据数量
         */
        void onChange(int count);
    }

}
