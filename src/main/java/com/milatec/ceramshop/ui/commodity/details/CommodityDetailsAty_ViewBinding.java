/*
 * Binds CommodityDetailsAty's annotated view fields from its layout and routes the clicks of the
 * eleven @OnClick ids to target.onViewClicked(View). The clickable views are kept so unbind() can
 * detach their listeners; unbind() clears every field and may run once.
 */
package com.milatec.ceramshop.ui.commodity.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.view.MeasureWebView;
import com.milatec.tab.control.banner.ConvenientBanner;

public class CommodityDetailsAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind(). A null here is how unbind() detects
   * that the bindings were already released.
   */
  private CommodityDetailsAty target;

  /**
   * Each of these holds the raw View behind one click binding. They are kept apart from the
   * activity's fields because unbind() nulls those fields first and still needs these views to
   * remove their listeners.
   */
  private View backIvView;
  private View commodityDetailsTvNameView;
  private View commodityDetailsGroupShopInfoView;
  private View commodityDetailsTvCollectView;
  private View commodityDetailsTvFunctionOneView;
  private View commodityDetailsTvFunctionTwoView;
  private View editTvView;
  private View shareIvView;
  private View commodityDetailsTvServiceView;
  private View shareContentTvView;
  /**
   * The shop entry has a click binding but no field on the activity, so this reference is the only
   * one kept for it.
   */
  private View commodityDetailsTvShopView;

  public CommodityDetailsAty_ViewBinding(CommodityDetailsAty target) {
    // Lookups start from the window's decor view, so the layout must already be set on the
    // activity; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is missing from source, or the view is not of the expected
   * type, ButterKnife throws using the quoted description that names the field. The activity's
   * layout and its annotated fields therefore have to stay in step.
   */
  public CommodityDetailsAty_ViewBinding(final CommodityDetailsAty target, View source) {
    this.target = target;

    View view;
    // A clickable id is found once as a plain View and then cast for the field, so the field and
    // the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores further clicks until its reset has been posted back to the
    // main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views share this one handler, so onViewClicked has to tell them
        // apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding go straight through findRequiredViewAsType and keep no extra
    // reference here; unbind() only nulls their field.
    target.commodityDetailsCbAbout = Utils.findRequiredViewAsType(source, R.id.commodity_details_cb_about, "field 'commodityDetailsCbAbout'", ConvenientBanner.class);
    target.commodityDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.commodity_details_tv_price, "field 'commodityDetailsTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commodity_details_tv_name, "field 'commodityDetailsTvName' and method 'onViewClicked'");
    target.commodityDetailsTvName = Utils.castView(view, R.id.commodity_details_tv_name, "field 'commodityDetailsTvName'", TextView.class);
    commodityDetailsTvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityDetailsIvShopLogo = Utils.findRequiredViewAsType(source, R.id.commodity_details_iv_shop_logo, "field 'commodityDetailsIvShopLogo'", ImageView.class);
    target.commodityDetailsTvShopName = Utils.findRequiredViewAsType(source, R.id.commodity_details_tv_shop_name, "field 'commodityDetailsTvShopName'", TextView.class);
    target.commodityDetailsTvCommodityNumber = Utils.findRequiredViewAsType(source, R.id.commodity_details_tv_commodity_number, "field 'commodityDetailsTvCommodityNumber'", TextView.class);
    target.commodityDetailsTvEnterShop = Utils.findRequiredViewAsType(source, R.id.commodity_details_tv_enter_shop, "field 'commodityDetailsTvEnterShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commodity_details_group_shop_info, "field 'commodityDetailsGroupShopInfo' and method 'onViewClicked'");
    // The shop-info Group is given its own listener like any other view. Its clicks arrive at
    // onViewClicked with the Group itself as p0.
    target.commodityDetailsGroupShopInfo = Utils.castView(view, R.id.commodity_details_group_shop_info, "field 'commodityDetailsGroupShopInfo'", Group.class);
    commodityDetailsGroupShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityDetailsTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.commodity_details_tv_details_title, "field 'commodityDetailsTvDetailsTitle'", TextView.class);
    // The cast checks only that the view is a MeasureWebView; nothing else about it is set up
    // here.
    target.commodityDetailsMwvDetails = Utils.findRequiredViewAsType(source, R.id.commodity_details_mwv_details, "field 'commodityDetailsMwvDetails'", MeasureWebView.class);
    target.commodityDetailsNsvScroll = Utils.findRequiredViewAsType(source, R.id.commodity_details_nsv_scroll, "field 'commodityDetailsNsvScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.commodity_details_tv_collect, "field 'commodityDetailsTvCollect' and method 'onViewClicked'");
    target.commodityDetailsTvCollect = Utils.castView(view, R.id.commodity_details_tv_collect, "field 'commodityDetailsTvCollect'", TextView.class);
    commodityDetailsTvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_details_tv_function_one, "field 'commodityDetailsTvFunctionOne' and method 'onViewClicked'");
    target.commodityDetailsTvFunctionOne = Utils.castView(view, R.id.commodity_details_tv_function_one, "field 'commodityDetailsTvFunctionOne'", TextView.class);
    commodityDetailsTvFunctionOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_details_tv_function_two, "field 'commodityDetailsTvFunctionTwo' and method 'onViewClicked'");
    target.commodityDetailsTvFunctionTwo = Utils.castView(view, R.id.commodity_details_tv_function_two, "field 'commodityDetailsTvFunctionTwo'", TextView.class);
    commodityDetailsTvFunctionTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityDetailsGroupConsole = Utils.findRequiredViewAsType(source, R.id.commodity_details_group_console, "field 'commodityDetailsGroupConsole'", Group.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onViewClicked'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar views are found in the same pass and fail the same way if the layout omits
    // them.
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", Toolbar.class);
    target.commodityDetailsRvBasicInformation = Utils.findRequiredViewAsType(source, R.id.commodity_details_rv_basic_information, "field 'commodityDetailsRvBasicInformation'", RecyclerView.class);
    target.commodityDetailsRvCommodityArguments = Utils.findRequiredViewAsType(source, R.id.commodity_details_rv_commodity_arguments, "field 'commodityDetailsRvCommodityArguments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commodity_details_tv_service, "field 'commodityDetailsTvService' and method 'onViewClicked'");
    target.commodityDetailsTvService = Utils.castView(view, R.id.commodity_details_tv_service, "field 'commodityDetailsTvService'", TextView.class);
    commodityDetailsTvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commodityDetailsConlayRoot = Utils.findRequiredViewAsType(source, R.id.commodity_details_conlay_root, "field 'commodityDetailsConlayRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.share_content_tv, "field 'shareContentTv' and method 'onViewClicked'");
    target.shareContentTv = Utils.castView(view, R.id.share_content_tv, "field 'shareContentTv'", TextView.class);
    shareContentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method is bound for this id, as the description shows, so the activity gets no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.commodity_details_tv_shop, "method 'onViewClicked'");
    commodityDetailsTvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled. The rest of unbind() uses the local,
    // while a second call finds null and throws.
    CommodityDetailsAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled the activity no longer holds its views. Code that touches them
    // afterwards gets a NullPointerException.
    target.backIv = null;
    target.commodityDetailsCbAbout = null;
    target.commodityDetailsTvPrice = null;
    target.commodityDetailsTvName = null;
    target.commodityDetailsIvShopLogo = null;
    target.commodityDetailsTvShopName = null;
    target.commodityDetailsTvCommodityNumber = null;
    target.commodityDetailsTvEnterShop = null;
    target.commodityDetailsGroupShopInfo = null;
    target.commodityDetailsTvDetailsTitle = null;
    target.commodityDetailsMwvDetails = null;
    target.commodityDetailsNsvScroll = null;
    target.commodityDetailsTvCollect = null;
    target.commodityDetailsTvFunctionOne = null;
    target.commodityDetailsTvFunctionTwo = null;
    target.commodityDetailsGroupConsole = null;
    target.titleTv = null;
    target.editTv = null;
    target.shareIv = null;
    target.titleToolbar = null;
    target.commodityDetailsRvBasicInformation = null;
    target.commodityDetailsRvCommodityArguments = null;
    target.commodityDetailsTvService = null;
    target.commodityDetailsConlayRoot = null;
    target.shareContentTv = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // captures target and would keep the activity reachable from the view.
    backIvView.setOnClickListener(null);
    backIvView = null;
    commodityDetailsTvNameView.setOnClickListener(null);
    commodityDetailsTvNameView = null;
    commodityDetailsGroupShopInfoView.setOnClickListener(null);
    commodityDetailsGroupShopInfoView = null;
    commodityDetailsTvCollectView.setOnClickListener(null);
    commodityDetailsTvCollectView = null;
    commodityDetailsTvFunctionOneView.setOnClickListener(null);
    commodityDetailsTvFunctionOneView = null;
    commodityDetailsTvFunctionTwoView.setOnClickListener(null);
    commodityDetailsTvFunctionTwoView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    commodityDetailsTvServiceView.setOnClickListener(null);
    commodityDetailsTvServiceView = null;
    shareContentTvView.setOnClickListener(null);
    shareContentTvView = null;
    // The shop view has no activity field to clear, so removing its listener is the only cleanup
    // it needs.
    commodityDetailsTvShopView.setOnClickListener(null);
    commodityDetailsTvShopView = null;
  }
}
