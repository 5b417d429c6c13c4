/*
 * Binds LogisticsAty's RecyclerView and SwipeRefreshLayout fields by id, by default from the
 * activity's decor view, and fails when either view is missing or of another type. unbind nulls
 * both fields and the stored target.
 */
package com.milatec.ceramshop.ui.mine.my_order.logistics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class LogisticsAty_ViewBinding implements Unbinder {
  private LogisticsAty target;

  @UiThread
  public LogisticsAty_ViewBinding(LogisticsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsAty_ViewBinding(LogisticsAty target, View source) {
    this.target = target;

    target.logisticsRvContent = Utils.findRequiredViewAsType(source, R.id.logistics_rv_content, "field 'logisticsRvContent'", RecyclerView.class);
    target.logisticsSrlRefresh = Utils.findRequiredViewAsType(source, R.id.logistics_srl_refresh, "field 'logisticsSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAty target = this.target;
    // Because target is nulled right after this check, only the first unbind clears the fields and
    // a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logisticsRvContent = null;
    target.logisticsSrlRefresh = null;
  }
}
