/*
 * A plain View whose width can be set through an int property named widthSize, so a property
 * animator can widen or narrow it.
 */
package com.milatec.ceramshop.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签下方的指示线。宽度通过 setWidthSize 修改，
 * 供 ObjectAnimator.ofInt(indexView, "widthSize", from, to) 做宽度动画。
 */
public class IndexView extends View {

    public IndexView(Context context) {
        super(context);
    }

    /**
     * 修改布局宽度（px）并重新布局；没有布局参数时不做处理。
     */
    public void setWidthSize(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Calls made before the view has layout params are dropped.
        if (params == null) {
            return;
        }
        params.width = width;
        requestLayout();
    }
}
