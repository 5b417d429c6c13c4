package com.milatec.ceramshop.utils;

import android.content.Context;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 单位换算器
 */

public class UnitConversionUtils {
    /**
     * dp 转 px
     * @param mContext mContext
     * @param dpValue dp值
     * @return int型px值
     */
    public static int dp2px(Context mContext,float dpValue) {
        // Conversion is delegated to AutoSize, so the result follows its adapted density rather
        // than the raw system density.
        return AutoSizeUtils.dp2px(mContext,dpValue);
    }

    /**
     * sp 转 px
     * @param mContext mContext
     * @param spValue sp值
     * @return int型px值
     */
    public static int sp2px(Context mContext,float spValue) {
        // Uses AutoSize for the conversion as well.
        return AutoSizeUtils.sp2px(mContext,spValue);
    }
}
