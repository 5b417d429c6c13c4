/*
 * Binds FactoryInfoFgt to its layout. The constructor fills eighteen view fields of the fragment
 * from source by id, and routes clicks on the phone, address, factory context, back and collect
 * views to the fragment's onViewClicked, matching the ids in its @OnClick list. Those five views
 * are kept here until unbind, which must run exactly once after the constructor. unbind nulls the
 * fragment's fields and detaches the listeners, so the fragment's view fields are null from then
 * on.
 */
package com.milatec.ceramshop.ui.shop.fgt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FactoryInfoFgt_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, a further unbind throws.
   */
  private FactoryInfoFgt target;

  /**
   * The five views that received listeners, kept so unbind can remove the listeners without
   * relying on the fragment's fields, which it clears first.
   */
  private View phoneCodeClickView;
  private View addressGroupClickView;
  private View factoryContextClickView;
  private View backClickView;
  private View collectClickView;

  @UiThread
  public FactoryInfoFgt_ViewBinding(final FactoryInfoFgt target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from the quoted text, if
    // source lacks the id or the view has another class. A mismatched layout therefore fails at
    // bind time instead of leaving a null field.
    target.shopCoverIv = Utils.findRequiredViewAsType(source, R.id.shop_cover_iv, "field 'shopCoverIv'", CircleImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.salesVolumeTv = Utils.findRequiredViewAsType(source, R.id.sales_volume_tv, "field 'salesVolumeTv'", TextView.class);
    target.serviceStarRb = Utils.findRequiredViewAsType(source, R.id.service_star_rb, "field 'serviceStarRb'", RatingBar.class);
    target.serviceStarTv = Utils.findRequiredViewAsType(source, R.id.service_star_tv, "field 'serviceStarTv'", TextView.class);
    target.qualityStarRb = Utils.findRequiredViewAsType(source, R.id.quality_star_rb, "field 'qualityStarRb'", RatingBar.class);
    target.qualityStarTv = Utils.findRequiredViewAsType(source, R.id.quality_star_tv, "field 'qualityStarTv'", TextView.class);
    // Clickable views are found once and then cast, so the same object fills the field and gets
    // the listener; the quoted text names onViewClicked, so a failure shows which click binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.phone_code_tv, "field 'phoneCodeTv' and method 'onViewClicked'");
    target.phoneCodeTv = Utils.castView(view, R.id.phone_code_tv, "field 'phoneCodeTv'", TextView.class);
    phoneCodeClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // processed, so a double tap on the phone number opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address Group is wired the same way; its clicks reach onViewClicked with the id
    // R.id.address_group.
    view = Utils.findRequiredView(source, R.id.address_group, "field 'addressGroup' and method 'onViewClicked'");
    target.addressGroup = Utils.castView(view, R.id.address_group, "field 'addressGroup'", Group.class);
    addressGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.factory_context_tv, "field 'factoryContextTv' and method 'onViewClicked'");
    target.factoryContextTv = Utils.castView(view, R.id.factory_context_tv, "field 'factoryContextTv'", TextView.class);
    factoryContextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
    target.parentCl = Utils.findRequiredViewAsType(source, R.id.parent_cl, "field 'parentCl'", ConstraintLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A debounced collect tap sends at most one Center/shopCollect request per quick double tap.
    view = Utils.findRequiredView(source, R.id.collect_iv, "field 'collectIv' and method 'onViewClicked'");
    target.collectIv = Utils.castView(view, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain bindings with no listener; unbind only has to null them.
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", Toolbar.class);
    target.scrollNsv = Utils.findRequiredViewAsType(source, R.id.scroll_nsv, "field 'scrollNsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryInfoFgt target = this.target;
    // Copying target to a local and clearing the field first makes a second unbind fail at once
    // rather than touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCoverIv = null;
    target.shopNameTv = null;
    target.salesVolumeTv = null;
    target.serviceStarRb = null;
    target.serviceStarTv = null;
    target.qualityStarRb = null;
    target.qualityStarTv = null;
    target.phoneCodeTv = null;
    target.addressGroup = null;
    target.addressTv = null;
    target.factoryContextTv = null;
    target.noticeTv = null;
    target.parentCl = null;
    target.titleTv = null;
    target.backIv = null;
    target.collectIv = null;
    target.titleToolbar = null;
    target.scrollNsv = null;

    // Removing the listeners releases the anonymous classes that hold the fragment, so views that
    // outlive this binding don't keep it reachable.
    phoneCodeClickView.setOnClickListener(null);
    phoneCodeClickView = null;
    addressGroupClickView.setOnClickListener(null);
    addressGroupClickView = null;
    factoryContextClickView.setOnClickListener(null);
    factoryContextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
  }
}
