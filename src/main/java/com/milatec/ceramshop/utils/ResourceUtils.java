/*
 * Static helpers that read strings, colors, drawables and pixel sizes from a Context. They also
 * read the status bar height from the platform's own dimension resource.
 */
package com.milatec.ceramshop.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * 资源读取工具
 */
public class ResourceUtils {

    public static String getString(Context context, @StringRes int id) {
        return context.getString(id);
    }

    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * 尺寸，单位 px
     */
    public static int getDimen(Context context, @DimenRes int id) {
        // getDimensionPixelSize rounds to whole pixels and turns any non-zero size below one pixel
        // into 1.
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * 状态栏高度，单位 px；系统没有该尺寸时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which is why only a positive id is
        // read.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
