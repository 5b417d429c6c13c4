/*
 * Binds the activity's contentRv RecyclerView from a view tree and clears it on unbind; it is used
 * through ButterKnife.bind.
 */
package com.milatec.ceramshop.ui.mine.shop_manage.shop_environment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ShopEnvironmentAty_ViewBinding implements Unbinder {
    private ShopEnvironmentAty target;

    @UiThread
    public ShopEnvironmentAty_ViewBinding(ShopEnvironmentAty target) {
        // With no source given, lookups run against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopEnvironmentAty_ViewBinding(ShopEnvironmentAty target, View source) {
        this.target = target;

        target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopEnvironmentAty target = this.target;
        // A second unbind throws, because target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentRv = null;
    }
}
