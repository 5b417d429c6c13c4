/*
 * Binds the close icon, reason list and confirm text of a CancelOrderDialog.Holder by id from the
 * given root view, and unbind sets those fields back to null.
 */
package com.milatec.ceramshop.dialog.cancel_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class CancelOrderDialog$Holder_ViewBinding implements Unbinder {
  private CancelOrderDialog.Holder target;

  @UiThread
  public CancelOrderDialog$Holder_ViewBinding(CancelOrderDialog.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class.
    target.cancelOrderIvClose = Utils.findRequiredViewAsType(source, R.id.cancel_order_iv_close, "field 'cancelOrderIvClose'", ImageView.class);
    target.cancelOrderRvReason = Utils.findRequiredViewAsType(source, R.id.cancel_order_rv_reason, "field 'cancelOrderRvReason'", RecyclerView.class);
    target.cancelOrderTvConfirm = Utils.findRequiredViewAsType(source, R.id.cancel_order_tv_confirm, "field 'cancelOrderTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderDialog.Holder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelOrderIvClose = null;
    target.cancelOrderRvReason = null;
    target.cancelOrderTvConfirm = null;
  }
}
