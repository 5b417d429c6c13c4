/*
 * Fills the flow layout with one child per adapter item and, once a tag listener exists, gives
 * each child a click handler that reports its index. The adapter and the listener can be set in
 * either order, because each setter attaches handlers to the children present at that moment.
 */
package com.milatec.tab.control.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局: 由 TagAdapter 生成标签, 点击标签时回调 OnTagClickListener(给出数据下标)。
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        /**
         * @return 是否已处理该点击
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 用适配器的数据重新生成全部标签
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Old tags are dropped first; with a null adapter the layout stays empty.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
        // Views that were just added have no click handler. Without this step, a listener set
        // before the adapter would never receive their clicks.
        if (mOnTagClickListener != null) listenTagClicks();
    }

    /**
     * 没有设置监听时标签不可点击, 点击由外层(如列表条目)处理
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
        if (onTagClickListener != null) listenTagClicks();
    }

    private void listenTagClicks() {
        for (int i = 0; i < getChildCount(); i++) {
            // The index is captured per child when the handler is attached, so it matches the
            // adapter position because children are added in adapter order.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a later listener replaces an earlier one
                    // without reattaching. The boolean result is ignored.
                    if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
        }
    }
}
