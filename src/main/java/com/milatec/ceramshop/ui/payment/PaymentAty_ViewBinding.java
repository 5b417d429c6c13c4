/*
 * Connects PaymentAty's view fields to the views in its layout by id and routes taps on the pay
 * button to onViewClicked(). unbind() undoes both.
 */
package com.milatec.ceramshop.ui.payment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class PaymentAty_ViewBinding implements Unbinder {
  private PaymentAty target;

  private View paymentTvPaymentView;

  /**
   * Uses the activity window's decor view as the root that is searched for the ids.
   */
  public PaymentAty_ViewBinding(PaymentAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentAty_ViewBinding(final PaymentAty target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.paymentConlayRoot = Utils.findRequiredViewAsType(source, R.id.payment_conlay_root, "field 'paymentConlayRoot'", ConstraintLayout.class);
    target.paymentTvAmountPaid = Utils.findRequiredViewAsType(source, R.id.payment_tv_amount_paid, "field 'paymentTvAmountPaid'", TextView.class);
    target.paymentTvWechat = Utils.findRequiredViewAsType(source, R.id.payment_tv_wechat, "field 'paymentTvWechat'", TextView.class);
    target.paymentTvAli = Utils.findRequiredViewAsType(source, R.id.payment_tv_ali, "field 'paymentTvAli'", TextView.class);
    target.paymentTvOffline = Utils.findRequiredViewAsType(source, R.id.payment_tv_offline, "field 'paymentTvOffline'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.payment_tv_payment, "field 'paymentTvPayment' and method 'onViewClicked'");
    target.paymentTvPayment = Utils.castView(view, R.id.payment_tv_payment, "field 'paymentTvPayment'", TextView.class);
    // Kept so unbind() can still remove the listener after the target's field is cleared.
    paymentTvPaymentView = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentAty target = this.target;
    // Bindings can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentConlayRoot = null;
    target.paymentTvAmountPaid = null;
    target.paymentTvWechat = null;
    target.paymentTvAli = null;
    target.paymentTvOffline = null;
    target.paymentTvPayment = null;

    paymentTvPaymentView.setOnClickListener(null);
    paymentTvPaymentView = null;
  }
}
