/*
 * Connects GetCouponAty's @BindView fields to views in its layout. The two-argument constructor
 * looks up the RecyclerView and the SwipeRefreshLayout by id, failing if either is missing or of
 * the wrong type. unbind clears both fields again.
 */
package com.milatec.ceramshop.ui.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class GetCouponAty_ViewBinding implements Unbinder {
  private GetCouponAty target;

  @UiThread
  public GetCouponAty_ViewBinding(GetCouponAty target) {
    // Searches from the activity window's decor view, so any view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCouponAty_ViewBinding(GetCouponAty target, View source) {
    this.target = target;

    target.getCouponRvContent = Utils.findRequiredViewAsType(source, R.id.get_coupon_rv_content, "field 'getCouponRvContent'", RecyclerView.class);
    target.getCouponSrlRefresh = Utils.findRequiredViewAsType(source, R.id.get_coupon_srl_refresh, "field 'getCouponSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponAty target = this.target;
    // Each binding can be cleared once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getCouponRvContent = null;
    target.getCouponSrlRefresh = null;
  }
}
