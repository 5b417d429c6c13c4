/*
 * Binds four views of the order-list screen onto MyOrderAty's fields, and unbind clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * one accepts any root view. Utils.findRequiredViewAsType throws when an id is absent or the view
 * has another type.
 */
package com.milatec.ceramshop.ui.mine.my_order;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class MyOrderAty_ViewBinding implements Unbinder {
  private MyOrderAty target;

  /**
   * Searches the whole window, so it only works after the activity's layout has been set.
   */
  public MyOrderAty_ViewBinding(MyOrderAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderAty_ViewBinding(MyOrderAty target, View source) {
    this.target = target;

    target.myOrderConlayRoot = Utils.findRequiredViewAsType(source, R.id.my_order_conlay_root, "field 'myOrderConlayRoot'", ConstraintLayout.class);
    target.myOrderGroupStatus = Utils.findRequiredViewAsType(source, R.id.my_order_group_status, "field 'myOrderGroupStatus'", Group.class);
    target.myOrderRvContent = Utils.findRequiredViewAsType(source, R.id.my_order_rv_content, "field 'myOrderRvContent'", RecyclerView.class);
    target.myOrderSrlRefresh = Utils.findRequiredViewAsType(source, R.id.my_order_srl_refresh, "field 'myOrderSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderAty target = this.target;
    // this.target is nulled first, so a second unbind call always throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderConlayRoot = null;
    target.myOrderGroupStatus = null;
    target.myOrderRvContent = null;
    target.myOrderSrlRefresh = null;
  }
}
