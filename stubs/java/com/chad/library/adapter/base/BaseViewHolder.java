/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (not served): a ViewHolder that
 * caches the row's views by id and offers the chained setters the app's adapters call. Child ids
 * given to addOnClickListener report their clicks to the adapter's OnItemChildClickListener; the
 * registration lasts until the row is bound again, so each bind registers its own ids.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * 本次绑定登记了点击的子控件 id，值为登记前的 clickable 状态
     */
    private final SparseBooleanArray mChildClickIds = new SparseBooleanArray();

    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    /**
     * @param visible true 显示（VISIBLE），false 隐藏（GONE）
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * 子控件的点击交给适配器的 OnItemChildClickListener，位置为数据位置
     */
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (mChildClickIds.indexOfKey(viewId) < 0) {
                mChildClickIds.put(viewId, view.isClickable());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.dispatchChildClick(BaseViewHolder.this, v);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 重新绑定前撤销上一次登记的子控件点击
     */
    void clearChildClicks() {
        for (int i = 0; i < mChildClickIds.size(); i++) {
            View view = getView(mChildClickIds.keyAt(i));
            view.setOnClickListener(null);
            view.setClickable(mChildClickIds.valueAt(i));
        }
        mChildClickIds.clear();
    }
}
