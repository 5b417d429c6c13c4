/*
 * Connects ApplyRefundAty's reason list, text input and confirm button to its fields. Confirm
 * clicks go to onViewClicked through a DebouncingOnClickListener, which drops a click that arrives
 * while a previous one is still being handled. The confirm view is kept in a field so unbind can
 * detach its listener after clearing the activity's fields. Only one unbind call succeeds.
 */
package com.milatec.ceramshop.ui.mine.my_order.apply_refund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ApplyRefundAty_ViewBinding implements Unbinder {
  private ApplyRefundAty target;

  /**
   * Held separately because target.applyRefundTvConfirm is nulled during unbind, but the listener
   * still has to be removed.
   */
  private View applyRefundTvConfirmView;

  public ApplyRefundAty_ViewBinding(ApplyRefundAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundAty_ViewBinding(final ApplyRefundAty target, View source) {
    this.target = target;

    View view;
    target.applyRefundRvReason = Utils.findRequiredViewAsType(source, R.id.apply_refund_rv_reason, "field 'applyRefundRvReason'", RecyclerView.class);
    target.applyRefundEdtInput = Utils.findRequiredViewAsType(source, R.id.apply_refund_edt_input, "field 'applyRefundEdtInput'", EditText.class);
    // Looked up once as a plain View so the same instance serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.apply_refund_tv_confirm, "field 'applyRefundTvConfirm' and method 'onViewClicked'");
    target.applyRefundTvConfirm = Utils.castView(view, R.id.apply_refund_tv_confirm, "field 'applyRefundTvConfirm'", TextView.class);
    applyRefundTvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyRefundAty target = this.target;
    // A repeat call throws, because target was already nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyRefundRvReason = null;
    target.applyRefundEdtInput = null;
    target.applyRefundTvConfirm = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    applyRefundTvConfirmView.setOnClickListener(null);
    applyRefundTvConfirmView = null;
  }
}
