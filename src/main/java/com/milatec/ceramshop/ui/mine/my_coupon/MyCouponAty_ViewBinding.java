/*
 * Binds MyCouponAty's RecyclerView and SwipeRefreshLayout by id from a root view and clears both
 * on unbind. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.milatec.ceramshop.ui.mine.my_coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

/**
 * Description：我的优惠券
 */
public class MyCouponAty_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind; null marks the bindings as already cleared.
     */
    private MyCouponAty target;

    @UiThread
    public MyCouponAty_ViewBinding(MyCouponAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponAty_ViewBinding(MyCouponAty target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is absent or the
        // view has another type.
        target.myCouponRvContent = Utils.findRequiredViewAsType(source, R.id.my_coupon_rv_content, "field 'myCouponRvContent'", RecyclerView.class);
        target.myCouponSrlRefresh = Utils.findRequiredViewAsType(source, R.id.my_coupon_srl_refresh, "field 'myCouponSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponAty target = this.target;
        // A second unbind throws instead of clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myCouponRvContent = null;
        target.myCouponSrlRefresh = null;
    }
}
