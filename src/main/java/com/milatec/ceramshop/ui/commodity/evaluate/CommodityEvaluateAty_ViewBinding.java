/*
 * Connects CommodityEvaluateAty's two view fields to views found by id in a root view, which
 * defaults to the activity window's decor view, and clears them again on unbind. Each lookup is
 * required, so construction fails if the layout lacks either id. unbind works once; a second call
 * throws because the target reference is already gone.
 */
package com.milatec.ceramshop.ui.commodity.evaluate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class CommodityEvaluateAty_ViewBinding implements Unbinder {
  private CommodityEvaluateAty target;

  public CommodityEvaluateAty_ViewBinding(CommodityEvaluateAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommodityEvaluateAty_ViewBinding(CommodityEvaluateAty target, View source) {
    this.target = target;

    target.commodityEvaluateRvContent = Utils.findRequiredViewAsType(source, R.id.commodity_evaluate_rv_content, "field 'commodityEvaluateRvContent'", RecyclerView.class);
    target.commodityDetailsSrlRefresh = Utils.findRequiredViewAsType(source, R.id.commodity_details_srl_refresh, "field 'commodityDetailsSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommodityEvaluateAty target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityEvaluateRvContent = null;
    target.commodityDetailsSrlRefresh = null;
  }
}
