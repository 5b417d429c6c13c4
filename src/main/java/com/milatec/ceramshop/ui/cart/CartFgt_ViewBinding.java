/*
 * Binds the cart fragment's views and click handlers from a root view, and undoes this in unbind.
 * Each required view is looked up by id and cast to its field's type; the three clickable views
 * are also kept in fields so their listeners can be removed later. Each click passes through a
 * debouncing listener to CartFgt.onViewClicked.
 */
package com.milatec.ceramshop.ui.cart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class CartFgt_ViewBinding implements Unbinder {
  private CartFgt target;

  private View view7f0800c8;

  private View view7f0800c7;

  private View view7f0800c9;

  @UiThread
  public CartFgt_ViewBinding(final CartFgt target, View source) {
    this.target = target;

    View view;
    // The description names the field and method so the error raised for a missing or wrongly
    // typed view says which binding failed.
    view = Utils.findRequiredView(source, R.id.cart_tv_edit, "field 'cartTvEdit' and method 'onViewClicked'");
    target.cartTvEdit = Utils.castView(view, R.id.cart_tv_edit, "field 'cartTvEdit'", TextView.class);
    view7f0800c8 = view;
    // DebouncingOnClickListener ignores extra clicks that follow one another closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartRvContent = Utils.findRequiredViewAsType(source, R.id.cart_rv_content, "field 'cartRvContent'", RecyclerView.class);
    target.cartSrlRefresh = Utils.findRequiredViewAsType(source, R.id.cart_srl_refresh, "field 'cartSrlRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cart_tv_all_select, "field 'cartTvAllSelect' and method 'onViewClicked'");
    target.cartTvAllSelect = Utils.castView(view, R.id.cart_tv_all_select, "field 'cartTvAllSelect'", TextView.class);
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartGroupTotal = Utils.findRequiredViewAsType(source, R.id.cart_group_total, "field 'cartGroupTotal'", Group.class);
    target.cartTvTotal = Utils.findRequiredViewAsType(source, R.id.cart_tv_total, "field 'cartTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_tv_function_btn, "field 'cartTvFunctionBtn' and method 'onViewClicked'");
    target.cartTvFunctionBtn = Utils.castView(view, R.id.cart_tv_function_btn, "field 'cartTvFunctionBtn'", TextView.class);
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFgt target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released; CartFgt.stopRefresh checks cartSrlRefresh
    // for null and so tolerates this.
    target.cartTvEdit = null;
    target.cartRvContent = null;
    target.cartSrlRefresh = null;
    target.cartTvAllSelect = null;
    target.cartGroupTotal = null;
    target.cartTvTotal = null;
    target.cartTvFunctionBtn = null;

    // Listeners are removed before the references are dropped, so a view that lives on no longer
    // calls into the fragment.
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
  }
}
