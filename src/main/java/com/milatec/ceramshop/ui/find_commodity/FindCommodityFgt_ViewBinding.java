/*
 * Connects a FindCommodityFgt to the views of its inflated layout and later detaches them. The
 * constructor looks up each required view in source by id, casts it to the field's type and stores
 * it in the fragment. Five views (the search text and four group views) also get a click listener
 * that forwards to the fragment's single onViewClicked. Those five views are kept in this object's
 * own fields so unbind can remove their listeners. unbind may run at most once, after
 * construction, and clears every reference the fragment holds to these views.
 */
package com.milatec.ceramshop.ui.find_commodity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class FindCommodityFgt_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private FindCommodityFgt target;

  /**
   * Kept only so unbind can remove the listener; the four group view fields below serve the same
   * purpose.
   */
  private View findCommodityTvSearchView;

  private View findCommodityGroupClassifyView;

  private View findCommodityGroupSupplierView;

  private View findCommodityGroupSortView;

  private View findCommodityGroupFilterView;

  /**
   * Runs on the UI thread. Each findRequired call throws if the id is missing from source or the
   * view has the wrong type, so a layout change that drops or retypes one of these ids fails here
   * at bind time instead of leaving a null field.
   */
  @UiThread
  public FindCommodityFgt_ViewBinding(final FindCommodityFgt target, View source) {
    this.target = target;

    View view;
    target.rootCl = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'rootCl'", ConstraintLayout.class);
    target.findCommodityEdtSearch = Utils.findRequiredViewAsType(source, R.id.find_commodity_edt_search, "field 'findCommodityEdtSearch'", EditText.class);
    // The search text is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.find_commodity_tv_search, "field 'findCommodityTvSearch' and method 'onViewClicked'");
    target.findCommodityTvSearch = Utils.castView(view, R.id.find_commodity_tv_search, "field 'findCommodityTvSearch'", TextView.class);
    findCommodityTvSearchView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, across all bound views, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.findCommodityToolbarTitle = Utils.findRequiredViewAsType(source, R.id.find_commodity_toolbar_title, "field 'findCommodityToolbarTitle'", Toolbar.class);
    target.findCommodityGroupFilters = Utils.findRequiredViewAsType(source, R.id.find_commodity_group_filters, "field 'findCommodityGroupFilters'", Group.class);
    target.findCommodityRvContent = Utils.findRequiredViewAsType(source, R.id.find_commodity_rv_content, "field 'findCommodityRvContent'", RecyclerView.class);
    target.findCommoditySrlRefresh = Utils.findRequiredViewAsType(source, R.id.find_commodity_srl_refresh, "field 'findCommoditySrlRefresh'", SwipeRefreshLayout.class);
    target.findCommodityTvClassify = Utils.findRequiredViewAsType(source, R.id.find_commodity_tv_classify, "field 'findCommodityTvClassify'", TextView.class);
    target.findCommodityTvFilter = Utils.findRequiredViewAsType(source, R.id.find_commodity_tv_filter, "field 'findCommodityTvFilter'", TextView.class);
    target.findCommodityTvSupplier = Utils.findRequiredViewAsType(source, R.id.find_commodity_tv_supplier, "field 'findCommodityTvSupplier'", TextView.class);
    target.findCommodityTvSort = Utils.findRequiredViewAsType(source, R.id.find_commodity_tv_sort, "field 'findCommodityTvSort'", TextView.class);
    // The four group views are click targets only: no fragment field is set for them, and
    // onViewClicked has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.find_commodity_group_classify, "method 'onViewClicked'");
    findCommodityGroupClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_commodity_group_supplier, "method 'onViewClicked'");
    findCommodityGroupSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_commodity_group_sort, "method 'onViewClicked'");
    findCommodityGroupSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_commodity_group_filter, "method 'onViewClicked'");
    findCommodityGroupFilterView = view;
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
    FindCommodityFgt target = this.target;
    // A second call fails fast instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above rejects any later call.
    this.target = null;

    target.rootCl = null;
    target.findCommodityEdtSearch = null;
    target.findCommodityTvSearch = null;
    target.findCommodityToolbarTitle = null;
    target.findCommodityGroupFilters = null;
    target.findCommodityRvContent = null;
    target.findCommoditySrlRefresh = null;
    target.findCommodityTvClassify = null;
    target.findCommodityTvFilter = null;
    target.findCommodityTvSupplier = null;
    target.findCommodityTvSort = null;

    // Removing each listener drops the anonymous class's reference to the fragment, and nulling
    // the field lets the view be collected once the layout is gone.
    findCommodityTvSearchView.setOnClickListener(null);
    findCommodityTvSearchView = null;
    findCommodityGroupClassifyView.setOnClickListener(null);
    findCommodityGroupClassifyView = null;
    findCommodityGroupSupplierView.setOnClickListener(null);
    findCommodityGroupSupplierView = null;
    findCommodityGroupSortView.setOnClickListener(null);
    findCommodityGroupSortView = null;
    findCommodityGroupFilterView.setOnClickListener(null);
    findCommodityGroupFilterView = null;
  }
}
