/*
 * Binds the views of the shop order layout into fields of a ShopOrderAty through Butterknife and
 * later releases them. The constructor looks up each of ten views by resource id and stores it in
 * the activity. unbind clears those same fields and may run only once per binding object.
 */
package com.milatec.ceramshop.ui.mine.shop_order;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ShopOrderAty_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it becomes null once unbind has run, which marks
     * this binding as used up.
     */
    private ShopOrderAty target;

    public ShopOrderAty_ViewBinding(ShopOrderAty target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public ShopOrderAty_ViewBinding(ShopOrderAty target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // from source or the view has another type, so a layout change shows up at bind time
        // rather than as a later null field.
        target.rootCl = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'rootCl'", ConstraintLayout.class);
        target.shopOrderGroupStatus = Utils.findRequiredViewAsType(source, R.id.shop_order_group_status, "field 'shopOrderGroupStatus'", Group.class);
        target.shopOrderTvAll = Utils.findRequiredViewAsType(source, R.id.shop_order_tv_all, "field 'shopOrderTvAll'", TextView.class);
        target.shopOrderTvAwaitTakeOrders = Utils.findRequiredViewAsType(source, R.id.shop_order_tv_await_take_orders, "field 'shopOrderTvAwaitTakeOrders'", TextView.class);
        target.shopOrderTvAlreadyTakeOrders = Utils.findRequiredViewAsType(source, R.id.shop_order_tv_already_take_orders, "field 'shopOrderTvAlreadyTakeOrders'", TextView.class);
        target.shopOrderTvDistribution = Utils.findRequiredViewAsType(source, R.id.shop_order_tv_distribution, "field 'shopOrderTvDistribution'", TextView.class);
        target.shopOrderTvAlreadyFinish = Utils.findRequiredViewAsType(source, R.id.shop_order_tv_already_finish, "field 'shopOrderTvAlreadyFinish'", TextView.class);
        target.shopOrderTvSale = Utils.findRequiredViewAsType(source, R.id.shop_order_tv_sale, "field 'shopOrderTvSale'", TextView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SwipeRefreshLayout.class);
        target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopOrderAty target = this.target;
        // A null target means unbind already ran; a second call throws here rather than clearing
        // the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to these views, so it holds none of them after
        // unbinding.
        target.rootCl = null;
        target.shopOrderGroupStatus = null;
        target.shopOrderTvAll = null;
        target.shopOrderTvAwaitTakeOrders = null;
        target.shopOrderTvAlreadyTakeOrders = null;
        target.shopOrderTvDistribution = null;
        target.shopOrderTvAlreadyFinish = null;
        target.shopOrderTvSale = null;
        target.refreshSrl = null;
        target.contentRv = null;
    }
}
