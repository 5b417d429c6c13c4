/*
 * A DialogFragment base that leaves the view holder, window size, data loading and binding to its
 * subclasses. onCreateView builds the holder through createDialogHolder and records the display
 * size. onActivityCreated applies background, gravity and layout size to the dialog window. Every
 * onStart calls requestData and then bindContent, and notifyDataSetChanged rebinds later while the
 * view exists. DialogHolder caches the results of findViewById in a SparseArray keyed by view id.
 */
package com.milatec.ceramshop.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.milatec.ceramshop.utils.ResourceUtils;

import java.util.regex.Pattern;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class BaseDialog<T extends BaseDialog.DialogHolder> extends DialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so asynchronous results must check
     * getHolder for null before touching views.
     */
    private T holder;
    private OnDismissListener mOnDismissListener;
    /**
     * Display size in pixels, filled in onCreateView; both stay 0 before that runs.
     */
    protected int screenWidth, screenHeight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        holder = createDialogHolder(inflater, container);

        // Needs an attached activity; getActivity is dereferenced without a null check.
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        return holder.mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // A fragment used without a dialog has no window to configure, so it skips config.
        if (dialog == null) return;
        config(dialog.getWindow());
    }

    @Override
    public void onStart() {
        super.onStart();
        // requestData runs before bindContent on each start, so bindContent sees only data already
        // present; results that arrive later must update the holder themselves or call
        // notifyDataSetChanged.
        requestData();
        bindContent(holder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getHolder returns null and notifyDataSetChanged does nothing until the next
        // onCreateView.
        holder = null;
    }

    protected void config(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor()));
        window.setGravity(gravity());
        // width and height are layout param values, where MATCH_PARENT is -1 and WRAP_CONTENT is
        // -2, hence the @IntRange from -2 on both.
        window.setLayout(width(), height());
    }

    protected void notifyDataSetChanged() {
        if (holder != null) {
            bindContent(holder);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != mOnDismissListener) {
            mOnDismissListener.onDismiss();
        }
    }

    public T getHolder() {
        return holder;
    }

    protected int dp2px(int dp) {
        return AutoSizeUtils.dp2px(getContext(), dp);
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        // Reports false when no dialog has been created.
        return dialog != null ? dialog.isShowing() : false;
    }

    protected String getStr(int id) {
        return ResourceUtils.getString(getContext(), id);
    }

    protected int str2Int(String str) {
        // Null or empty input becomes "0", and only plain digit strings are parsed, so "42" gives
        // 42 while "-3" or "1.5" give 0.
        if (TextUtils.isEmpty(str)) str = "0";
        if (Pattern.compile("^[0-9]*$").matcher(str).matches()) {
            return Integer.parseInt(str);
        } else {
            return 0;
        }
    }

    public <V extends BaseDialog> V setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        // The cast is unchecked, so the caller must assign the result to this dialog's real type
        // or a ClassCastException follows.
        return (V) this;
    }

    /** 背景颜色 */
    @ColorInt
    protected int backgroundColor(){
        return Color.TRANSPARENT;
    }
    /** 垂直重心位置 */
    protected int gravity() {
        return Gravity.CENTER;
    }

    /** 高度（Layout Params Height） */
    @IntRange(from = -2)
    protected abstract int height();

    /** 宽度（Layout Params Width） */
    @IntRange(from = -2)
    protected abstract int width();

    /** 创建Dialog Holder */
    protected abstract T createDialogHolder(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    /** 请求数据 */
    protected abstract void requestData();
    /** 填充显示 */
    protected abstract void bindContent(@NonNull T holder);


    /**
     * DialogHolder
     */
    public static class DialogHolder {
        public View mContentView;
        /**
         * Cache of views already found, keyed by resource id.
         */
        private SparseArray<View> views;

        public DialogHolder(View contentView) {
            this.mContentView = contentView;
            views = new SparseArray<>();
        }

        public <T extends View> T getView(int id) {
            // A missing id is never cached, so each call for it searches again and returns null.
            if (views.indexOfKey(id) < 0) {
                View v = mContentView.findViewById(id);
                if (null == v) return null;
                views.put(id, v);
            }
            return (T) views.get(id);
        }

        public DialogHolder setText(@IdRes int viewId, CharSequence value) {
            View view = getView(viewId);
            // Null or empty values are skipped, so this cannot clear a TextView's text.
            if (null != view && !TextUtils.isEmpty(value) && view instanceof TextView) {
                ((TextView) view).setText(value);
            }
            return this;
        }

        public DialogHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
            View view = getView(viewId);
            if (null != view && view instanceof TextView) {
                ((TextView)view).setTextColor(color);
            }
            return this;
        }

        public DialogHolder setVisibility(@IdRes int viewId, boolean isVisible) {
            View view = getView(viewId);
            if (null == view) return this;
            // false uses GONE, so the view also gives up its layout space.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            return this;
        }
    }
    /** Dialog - 取消 Listener */
    public interface OnDismissListener {
        void onDismiss();
    }
}
