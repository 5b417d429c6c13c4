/*
 * A LinearLayoutDecoration whose sizes are given in dp and converted to pixels before they reach
 * the parent. -1 is passed through unchanged for the head and bottom line widths, so it still
 * means "use the divider thickness".
 */
package com.milatec.ceramshop.dec;

import android.content.Context;
import android.util.TypedValue;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description : dp转px
 */
public class DpLinearLayoutDecoration extends LinearLayoutDecoration {

    private Context context;

    public DpLinearLayoutDecoration(Context context) {
        this(context, 1);
    }

    public DpLinearLayoutDecoration(Context context, int dividerHeight) {
        this(context, dividerHeight, 0);
    }

    public DpLinearLayoutDecoration(Context context, int dividerHeight, int startItem) {
        // dp2px cannot be used in this argument, because context is assigned only after super
        // returns. TypedValue converts instead and the int cast truncates: 1 dp at density 2.75
        // gives 2.75, which becomes 2 px. The setters convert with AutoSizeUtils.
        super((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight, context.getResources().getDisplayMetrics()), startItem);
        this.context = context;
    }

    @Override
    public void setDividerHeight(int dividerHeight) {
        super.setDividerHeight(dp2px(dividerHeight));
    }

    @Override
    public void setLeftOffset(int leftOffset) {
        super.setLeftOffset(dp2px(leftOffset));
    }

    @Override
    public void setRightOffset(int rightOffset) {
        super.setRightOffset(dp2px(rightOffset));
    }

    @Override
    public void setWidthOffset(int widthOffset) {
        super.setWidthOffset(dp2px(widthOffset));
    }

    @Override
    public void setButtcockLineWidth(int buttcockLineWidth) {
        // -1 is passed through unconverted to keep the "use divider height" marker, because the
        // parent checks for exactly -1 pixels.
        super.setButtcockLineWidth(buttcockLineWidth == -1 ? -1 : dp2px(buttcockLineWidth));
    }

    @Override
    public void setHeadLineWidth(int headLineWidth) {
        super.setHeadLineWidth(headLineWidth == -1 ? -1 : dp2px(headLineWidth));
    }

    private int dp2px(float dpValue) {
        return AutoSizeUtils.dp2px(context, dpValue);
    }
}
