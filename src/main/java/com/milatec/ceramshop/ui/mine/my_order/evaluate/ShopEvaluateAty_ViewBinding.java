/*
 * Fills ShopEvaluateAty's four @BindView fields by view id and clears them again. The one-argument
 * constructor searches the activity's decor view. findRequiredViewAsType fails when a view is
 * missing or is of another type. unbind nulls the fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.milatec.ceramshop.ui.mine.my_order.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ShopEvaluateAty_ViewBinding implements Unbinder {
  private ShopEvaluateAty target;

  @UiThread
  public ShopEvaluateAty_ViewBinding(ShopEvaluateAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEvaluateAty_ViewBinding(ShopEvaluateAty target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when this lookup fails.
    target.evaluateIvCover = Utils.findRequiredViewAsType(source, R.id.evaluate_iv_cover, "field 'evaluateIvCover'", ImageView.class);
    target.evaluateTvCommodityName = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_commodity_name, "field 'evaluateTvCommodityName'", TextView.class);
    target.evaluateRbService = Utils.findRequiredViewAsType(source, R.id.evaluate_rb_service, "field 'evaluateRbService'", RatingBar.class);
    target.evaluateRbProduct = Utils.findRequiredViewAsType(source, R.id.evaluate_rb_product, "field 'evaluateRbProduct'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEvaluateAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the guard above.
    this.target = null;

    target.evaluateIvCover = null;
    target.evaluateTvCommodityName = null;
    target.evaluateRbService = null;
    target.evaluateRbProduct = null;
  }
}
