/*
 * Builds, without XML, a full-size vertical LinearLayout that centers an icon above a gray hint
 * line. Each setter changes one child and returns this for chaining; the icon stays gone until
 * setHintIcon gets a non-zero resource.
 */
package com.milatec.ceramshop.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * 列表无数据时显示的空视图：一个图标加一行提示文字，视图在代码中创建。
 * 图标未设置时隐藏；各 setter 返回自身以便链式调用。
 */
public class EmptyView extends LinearLayout {

    private final ImageView mIconIv;
    private final TextView mHintTv;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIconIv = new ImageView(context);
        // Hidden from the start, so a view with only a hint keeps the text centered with no blank
        // icon space.
        mIconIv.setVisibility(GONE);
        addView(mIconIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mHintTv = new TextView(context);
        mHintTv.setTextColor(Color.parseColor("#999999"));
        // The one-argument setTextSize uses sp units, so this is 14sp.
        mHintTv.setTextSize(14);
        mHintTv.setGravity(Gravity.CENTER);
        addView(mHintTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 提示文字
     */
    public EmptyView setHint(String hint) {
        mHintTv.setText(hint);
        return this;
    }

    /**
     * 图标与提示文字之间的距离（px）
     */
    public EmptyView setDrawablePadding(int padding) {
        ((LayoutParams) mHintTv.getLayoutParams()).topMargin = padding;
        // Changing a margin on the existing params does not schedule layout by itself, hence this
        // call.
        mHintTv.requestLayout();
        return this;
    }

    /**
     * 提示图标
     */
    public EmptyView setHintIcon(@DrawableRes int resId) {
        mIconIv.setImageResource(resId);
        // Passing 0 clears the image and hides the icon again.
        mIconIv.setVisibility(resId == 0 ? GONE : VISIBLE);
        return this;
    }
}
