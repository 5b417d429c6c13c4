/*
 * Wires the shop screen's views to its fields and clears them again. Each field is found by id
 * under the source view and must exist with the expected type. Unbinding nulls all six fields, and
 * a second call throws because the target reference is already gone.
 */
package com.milatec.ceramshop.ui.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ShopAty_ViewBinding implements Unbinder {
  private ShopAty target;

  public ShopAty_ViewBinding(ShopAty target) {
    // Without an explicit root view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopAty_ViewBinding(ShopAty target, View source) {
    this.target = target;

    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
    target.shopGroupNavigation = Utils.findRequiredViewAsType(source, R.id.shop_group_navigation, "field 'shopGroupNavigation'", Group.class);
    target.shopIndexTv = Utils.findRequiredViewAsType(source, R.id.shop_index_tv, "field 'shopIndexTv'", TextView.class);
    target.allCommodityTv = Utils.findRequiredViewAsType(source, R.id.all_commodity_tv, "field 'allCommodityTv'", TextView.class);
    target.factoryInfoTv = Utils.findRequiredViewAsType(source, R.id.factory_info_tv, "field 'factoryInfoTv'", TextView.class);
    target.shopSrlRoot = Utils.findRequiredViewAsType(source, R.id.shop_srl_root, "field 'shopSrlRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShopAty target = this.target;
    // Guards against unbinding twice; the target is cleared just below, so a repeated call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFl = null;
    target.shopGroupNavigation = null;
    target.shopIndexTv = null;
    target.allCommodityTv = null;
    target.factoryInfoTv = null;
    target.shopSrlRoot = null;
  }
}
