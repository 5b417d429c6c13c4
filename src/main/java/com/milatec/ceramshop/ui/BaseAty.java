/*
 * Common base for the app's activities, built on the toolkit's BaseActivity. On creation it
 * reports the app start to PushAgent, recolours the status bar only for subclasses that opt in
 * through isChangeStatusBar, and fits the action bar with the app's back icon. The rest are
 * reflection helpers for vendor-specific dark status bar icons and a hidden "divider" view, plus
 * short wrappers for user id, strings, colours and unit conversion.
 */
package com.milatec.ceramshop.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.utils.ResourceUtils;
import com.milatec.ceramshop.utils.UnitConversionUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.toolkit.StatusBarUtil;
import com.milatec.tab.ui.BaseActivity;
import com.milatec.tab.ui.BasePresenter;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 基础 Activity
 */
public abstract class BaseAty<V, T extends BasePresenter<V>> extends BaseActivity<V, T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity's setup is done before the push call and
        // the status bar change.
        PushAgent.getInstance(this).onAppStart();
        // Off unless a subclass overrides isChangeStatusBar to return true.
        if (isChangeStatusBar()) {   //修改状态栏文字颜色，如果亮色，设置为暗色，如果暗色，设置为亮色
            changeStatusBar();
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_default_back);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Supplies the status bar colour that the base activity asks for.
     */
    @Override
    protected int getStatusBarColor() {
        return getClr(R.color.clr_main);
    }

    /**
     * Finds a field named "divider" declared directly on the runtime subclass; fields inherited
     * from a superclass are not found by getDeclaredField, and a missing field is only logged.
     */
    protected void hideDivider() {
        try {
            Field divider = this.getClass().getDeclaredField("divider");
            divider.setAccessible(true);
            Object dividerObj = divider.get(this);
            ((View) dividerObj).setVisibility(View.GONE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the two named manufacturers, or on API 23 and up, the bar gets the action_bg colour with
     * a 0 third argument; otherwise it gets black with 255 and the vendor calls are skipped.
     */
    public void changeStatusBar() {
        boolean isChangeOk = true;
        if (Build.MANUFACTURER.equals("Xiaomi") || Build.MANUFACTURER.equals("Meizu") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.action_bg), 0);    //透明
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 255);  //默认颜色
            isChangeOk = false;
        }
        // isChangeOk is false only on the black fallback path, so each vendor helper runs only
        // after the first branch.
        if (Build.MANUFACTURER.equals("Xiaomi") && isChangeOk) {
            setMiuiStatusBarDarkMode(true);
        }
        if (Build.MANUFACTURER.equals("Meizu") && isChangeOk) {
            setMeizuStatusBarDarkIcon(true);
        }
    }

    /**
     * Reads the dark-mode flag constant from a vendor LayoutParams class and passes it to
     * setExtraFlags as the mask, with the flag itself or 0 as the value. Any failure, such as the
     * class being absent on other devices, is logged and returns false.
     */
    private boolean setMiuiStatusBarDarkMode(boolean darkmode) {
        Class<? extends Window> clazz = getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sets or clears one bit in a vendor field of the window's layout params. Example: stored
     * flags 0b0100 and bit 0b0001 with dark true give 0b0101.
     */
    public boolean setMeizuStatusBarDarkIcon(boolean dark) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed params must be set back on the window to take effect.
            getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected String getUserId_2() {
        return UserUtils.getUserId();
    }

    /**
     * Subclasses override this to return true to get changeStatusBar during onCreate.
     */
    protected boolean isChangeStatusBar() {
        return false;
    }

    protected String getStr(@StringRes int strId) {
        return ResourceUtils.getString(this, strId);
    }

    protected int getClr(@ColorRes int clrId) {
        return ResourceUtils.getColor(this, clrId);
    }

    protected int dp2px(float dp) {
        return UnitConversionUtils.dp2px(this, dp);
    }

    protected int sp2px(float sp) {
        return AutoSizeUtils.sp2px(this, sp);
    }
}
