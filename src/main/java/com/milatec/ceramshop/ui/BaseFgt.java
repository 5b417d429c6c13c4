/*
 * Base fragment on the toolkit's BaseFragment that adds shortcuts for the user id, resource
 * strings and colours, and dp/sp to pixel conversion. Each helper passes getContext(), so it
 * should be called only while the fragment is attached.
 */
package com.milatec.ceramshop.ui;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.utils.UnitConversionUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.ui.BaseFragment;
import com.milatec.tab.ui.BasePresenter;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 基础 Fragment
 */
public abstract class BaseFgt<V, T extends BasePresenter<V>> extends BaseFragment<V, T> {
    /**
     * Same lookup as BaseAty.getUserId_2.
     */
    protected String getUserId() {
        return UserUtils.getUserId();
    }
    protected String getStr(@StringRes int resId) {
        return ResourceUtils.getString(getContext(), resId);
    }

    protected int getClr(@ColorRes int clrId) {
        return ResourceUtils.getColor(getContext(), clrId);
    }

    protected int dp2px(float dp) {
        return UnitConversionUtils.dp2px(getContext(), dp);
    }

    /**
     * Uses AutoSizeUtils for sp, while dp2px uses the app's UnitConversionUtils, as BaseAty does.
     */
    protected int sp2px(float sp) {
        return AutoSizeUtils.sp2px(getContext(), sp);
    }
}
