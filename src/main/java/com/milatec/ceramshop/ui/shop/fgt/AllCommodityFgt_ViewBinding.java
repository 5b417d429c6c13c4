/*
 * Connects an AllCommodityFgt to the views of its inflated layout. The constructor looks up
 * thirteen views by id in source and writes them into the fragment's fields. It also wires four of
 * them, the search text and the classify, filter and sort groups, so their clicks reach the
 * fragment's onViewClicked. Those four views are kept here so that unbind, called once after the
 * constructor, can detach their listeners and null every field again.
 */
package com.milatec.ceramshop.ui.shop.fgt;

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

public class AllCommodityFgt_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared, so a second unbind
   * throws.
   */
  private AllCommodityFgt target;

  /**
   * The four views that got click listeners, kept so unbind can remove those listeners after the
   * fragment's own fields have already been nulled.
   */
  private View tvSearchClickView;
  private View groupClassifyClickView;
  private View groupFilterClickView;
  private View groupSortClickView;

  @UiThread
  public AllCommodityFgt_ViewBinding(final AllCommodityFgt target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from the quoted text, if
    // source has no view with that id or the view is of another class. A layout that drops or
    // retypes an id therefore fails here at bind time, not later with a null.
    target.rootCl = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'rootCl'", ConstraintLayout.class);
    target.allCommodityEdtSearch = Utils.findRequiredViewAsType(source, R.id.all_commodity_edt_search, "field 'allCommodityEdtSearch'", EditText.class);
    // Clickable views are found once and then cast, so one View object both fills the field and
    // receives the listener; the quoted text also names the method, so a failure says which click
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.all_commodity_tv_search, "field 'allCommodityTvSearch' and method 'onViewClicked'");
    target.allCommodityTvSearch = Utils.castView(view, R.id.all_commodity_tv_search, "field 'allCommodityTvSearch'", TextView.class);
    tvSearchClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // processed, so a quick double tap calls onViewClicked once. The fragment tells the four
    // sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allCommodityToolbarTitle = Utils.findRequiredViewAsType(source, R.id.all_commodity_toolbar_title, "field 'allCommodityToolbarTitle'", Toolbar.class);
    target.allCommodityGroupFilters = Utils.findRequiredViewAsType(source, R.id.all_commodity_group_filters, "field 'allCommodityGroupFilters'", Group.class);
    view = Utils.findRequiredView(source, R.id.all_commodity_group_classify, "field 'allCommodityGroupClassify' and method 'onViewClicked'");
    target.allCommodityGroupClassify = Utils.castView(view, R.id.all_commodity_group_classify, "field 'allCommodityGroupClassify'", Group.class);
    groupClassifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_commodity_group_filter, "field 'allCommodityGroupFilter' and method 'onViewClicked'");
    target.allCommodityGroupFilter = Utils.castView(view, R.id.all_commodity_group_filter, "field 'allCommodityGroupFilter'", Group.class);
    groupFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_commodity_group_sort, "field 'allCommodityGroupSort' and method 'onViewClicked'");
    target.allCommodityGroupSort = Utils.castView(view, R.id.all_commodity_group_sort, "field 'allCommodityGroupSort'", Group.class);
    groupSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so unbind only has to null them.
    target.allCommodityRvContent = Utils.findRequiredViewAsType(source, R.id.all_commodity_rv_content, "field 'allCommodityRvContent'", RecyclerView.class);
    target.allCommoditySrlRefresh = Utils.findRequiredViewAsType(source, R.id.all_commodity_srl_refresh, "field 'allCommoditySrlRefresh'", SwipeRefreshLayout.class);
    target.allCommodityTvClassify = Utils.findRequiredViewAsType(source, R.id.all_commodity_tv_classify, "field 'allCommodityTvClassify'", TextView.class);
    target.allCommodityTvFilter = Utils.findRequiredViewAsType(source, R.id.all_commodity_tv_filter, "field 'allCommodityTvFilter'", TextView.class);
    target.allCommodityTvSort = Utils.findRequiredViewAsType(source, R.id.all_commodity_tv_sort, "field 'allCommodityTvSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCommodityFgt target = this.target;
    // Copying target to a local and clearing the field first makes a repeated unbind fail at once
    // instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootCl = null;
    target.allCommodityEdtSearch = null;
    target.allCommodityTvSearch = null;
    target.allCommodityToolbarTitle = null;
    target.allCommodityGroupFilters = null;
    target.allCommodityGroupClassify = null;
    target.allCommodityGroupFilter = null;
    target.allCommodityGroupSort = null;
    target.allCommodityRvContent = null;
    target.allCommoditySrlRefresh = null;
    target.allCommodityTvClassify = null;
    target.allCommodityTvFilter = null;
    target.allCommodityTvSort = null;

    // Removing the listeners releases the anonymous classes that hold the fragment, so views that
    // outlive this binding don't keep it reachable.
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    groupClassifyClickView.setOnClickListener(null);
    groupClassifyClickView = null;
    groupFilterClickView.setOnClickListener(null);
    groupFilterClickView = null;
    groupSortClickView.setOnClickListener(null);
    groupSortClickView = null;
  }
}
