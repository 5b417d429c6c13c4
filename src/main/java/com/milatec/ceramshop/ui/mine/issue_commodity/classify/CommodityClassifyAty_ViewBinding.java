/*
 * Binds CommodityClassifyAty's two RecyclerView fields to big_classify_rv and small_classify_rv
 * under a root view, and nulls them on unbind. The one-argument constructor uses the window's
 * decor view as root. A missing view or a wrong type makes findRequiredViewAsType throw.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class CommodityClassifyAty_ViewBinding implements Unbinder {
  private CommodityClassifyAty target;

  public CommodityClassifyAty_ViewBinding(CommodityClassifyAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommodityClassifyAty_ViewBinding(CommodityClassifyAty target, View source) {
    this.target = target;

    target.bigClassifyRv = Utils.findRequiredViewAsType(source, R.id.big_classify_rv, "field 'bigClassifyRv'", RecyclerView.class);
    target.smallClassifyRv = Utils.findRequiredViewAsType(source, R.id.small_classify_rv, "field 'smallClassifyRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommodityClassifyAty target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigClassifyRv = null;
    target.smallClassifyRv = null;
  }
}
