/*
 * A WebView that replaces the height constraint of each measure pass with a huge AT_MOST one. It
 * therefore measures to the full height of its content, and an enclosing scroll view does the
 * scrolling.
 */
package com.milatec.ceramshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在滚动控件中时按内容全高测量的 WebView，由外层负责滚动。
 */
public class MeasureWebView extends WebView {

    public MeasureWebView(Context context) {
        super(context);
    }

    public MeasureWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受父容器限制（AT_MOST 可取的最大值），WebView 因此取其内容高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced; the width keeps the parent's constraint.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
