/*
 * Connects SearchResultAty's annotated fields to the views of its layout and routes clicks on the
 * back button, input box and filter label to onViewClicked. The constructor looks up each view by
 * id under a root view. It keeps the three clickable views so that unbind can later detach their
 * listeners and clear every field. unbind may be called only once.
 */
package com.milatec.ceramshop.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class SearchResultAty_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SearchResultAty target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view7f080471;

  /**
   * Input box view, kept so unbind can remove its click listener.
   */
  private View view7f080476;

  /**
   * Filter label view, kept so unbind can remove its click listener.
   */
  private View view7f080475;

  public SearchResultAty_ViewBinding(SearchResultAty target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultAty_ViewBinding(final SearchResultAty target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found under source.
    view = Utils.findRequiredView(source, R.id.search_result_iv_back, "field 'searchResultIvBack' and method 'onViewClicked'");
    // castView checks that the view is an ImageView and fails with the field description
    // otherwise.
    target.searchResultIvBack = Utils.castView(view, R.id.search_result_iv_back, "field 'searchResultIvBack'", ImageView.class);
    view7f080471 = view;
    // Debouncing listener ignores further clicks until a reset posted after the previous click has
    // run, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_result_tv_input, "field 'searchResultTvInput' and method 'onViewClicked'");
    target.searchResultTvInput = Utils.castView(view, R.id.search_result_tv_input, "field 'searchResultTvInput'", TextView.class);
    view7f080476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up and type-checked.
    target.searchResultGroupClassify = Utils.findRequiredViewAsType(source, R.id.search_result_group_classify, "field 'searchResultGroupClassify'", Group.class);
    target.searchResultTvAll = Utils.findRequiredViewAsType(source, R.id.search_result_tv_all, "field 'searchResultTvAll'", TextView.class);
    target.searchResultTvCommodity = Utils.findRequiredViewAsType(source, R.id.search_result_tv_commodity, "field 'searchResultTvCommodity'", TextView.class);
    target.searchResultTvShop = Utils.findRequiredViewAsType(source, R.id.search_result_tv_shop, "field 'searchResultTvShop'", TextView.class);
    target.searchResultGroupSort = Utils.findRequiredViewAsType(source, R.id.search_result_group_sort, "field 'searchResultGroupSort'", Group.class);
    target.searchResultTvSynthesis = Utils.findRequiredViewAsType(source, R.id.search_result_tv_synthesis, "field 'searchResultTvSynthesis'", TextView.class);
    target.searchResultTvSalesVolume = Utils.findRequiredViewAsType(source, R.id.search_result_tv_sales_volume, "field 'searchResultTvSalesVolume'", TextView.class);
    target.searchResultTvPrice = Utils.findRequiredViewAsType(source, R.id.search_result_tv_price, "field 'searchResultTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_result_tv_filter, "field 'searchResultTvFilter' and method 'onViewClicked'");
    target.searchResultTvFilter = Utils.castView(view, R.id.search_result_tv_filter, "field 'searchResultTvFilter'", TextView.class);
    view7f080475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchResultGroupShopSort = Utils.findRequiredViewAsType(source, R.id.search_result_group_shop_sort, "field 'searchResultGroupShopSort'", Group.class);
    target.searchResultTvShopSynthesis = Utils.findRequiredViewAsType(source, R.id.search_result_tv_shop_synthesis, "field 'searchResultTvShopSynthesis'", TextView.class);
    target.searchResultTvShopSales = Utils.findRequiredViewAsType(source, R.id.search_result_tv_shop_sales, "field 'searchResultTvShopSales'", TextView.class);
    target.searchResultRvContent = Utils.findRequiredViewAsType(source, R.id.search_result_rv_content, "field 'searchResultRvContent'", RecyclerView.class);
    target.searchSrlRefresh = Utils.findRequiredViewAsType(source, R.id.search_srl_refresh, "field 'searchSrlRefresh'", SwipeRefreshLayout.class);
    target.searchResultConlayRoot = Utils.findRequiredViewAsType(source, R.id.search_result_conlay_root, "field 'searchResultConlayRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultAty target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer refers to its views.
    target.searchResultIvBack = null;
    target.searchResultTvInput = null;
    target.searchResultGroupClassify = null;
    target.searchResultTvAll = null;
    target.searchResultTvCommodity = null;
    target.searchResultTvShop = null;
    target.searchResultGroupSort = null;
    target.searchResultTvSynthesis = null;
    target.searchResultTvSalesVolume = null;
    target.searchResultTvPrice = null;
    target.searchResultTvFilter = null;
    target.searchResultGroupShopSort = null;
    target.searchResultTvShopSynthesis = null;
    target.searchResultTvShopSales = null;
    target.searchResultRvContent = null;
    target.searchSrlRefresh = null;
    target.searchResultConlayRoot = null;

    // Removing the listeners means the views no longer hold the activity through their click
    // handlers.
    view7f080471.setOnClickListener(null);
    view7f080471 = null;
    view7f080476.setOnClickListener(null);
    view7f080476 = null;
    view7f080475.setOnClickListener(null);
    view7f080475 = null;
  }
}
