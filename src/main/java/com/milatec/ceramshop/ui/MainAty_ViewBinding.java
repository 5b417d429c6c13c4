/*
 * Looks up the main screen's two views by id and assigns them to its fields, failing through
 * findRequiredViewAsType if either is missing. unbind clears both fields and drops the target, and
 * a second unbind throws.
 */
package com.milatec.ceramshop.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

/**
 * 主页
 */
public class MainAty_ViewBinding implements Unbinder {
    private MainAty target;

    @UiThread
    public MainAty_ViewBinding(MainAty target) {
        // With no source given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainAty_ViewBinding(MainAty target, View source) {
        this.target = target;
        target.mainGroupBottomNavigation = Utils.findRequiredViewAsType(source, R.id.main_group_bottom_navigation, "field 'mainGroupBottomNavigation'", Group.class);
        target.mainConlayRoot = Utils.findRequiredViewAsType(source, R.id.main_conlay_root, "field 'mainConlayRoot'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainAty target = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of doing
        // nothing.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the target before the fields are nulled, so any later unbind call sees that the
        // bindings are cleared.
        this.target = null;

        target.mainGroupBottomNavigation = null;
        target.mainConlayRoot = null;
    }
}
