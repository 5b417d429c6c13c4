/*
 * Wires PaymentPasswordAty to its layout for ButterKnife. The constructor finds six views under a
 * root view and assigns them into the activity's fields. The get-code and confirm TextViews both
 * forward their clicks, with the clicked view, to the single onViewClicked, which tells them apart
 * by id. unbind nulls every field, detaches both listeners, and throws if called twice.
 */
package com.milatec.ceramshop.ui.mine.user_info.payment_password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class PaymentPasswordAty_ViewBinding implements Unbinder {
  private PaymentPasswordAty target;

  /**
   * Reference to the get-code view, kept so unbind can remove its listener.
   */
  private View view2131231724;

  /**
   * Reference to the confirm view, kept for the same reason.
   */
  private View view2131231723;

  public PaymentPasswordAty_ViewBinding(PaymentPasswordAty target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentPasswordAty_ViewBinding(final PaymentPasswordAty target, View source) {
    this.target = target;

    View view;
    target.paymentPasswordTvPhone = Utils.findRequiredViewAsType(source, R.id.payment_password_tv_phone, "field 'paymentPasswordTvPhone'", TextView.class);
    // The "required" lookups throw when the id is missing or the view type does not match.
    target.paymentPasswordEdtVerify = Utils.findRequiredViewAsType(source, R.id.payment_password_edt_verify, "field 'paymentPasswordEdtVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.payment_password_tv_get_verify, "field 'paymentPasswordTvGetVerify' and method 'onViewClicked'");
    target.paymentPasswordTvGetVerify = Utils.castView(view, R.id.payment_password_tv_get_verify, "field 'paymentPasswordTvGetVerify'", TextView.class);
    view2131231724 = view;
    // Passing p0 through matters: onViewClicked switches on its id to choose between sending a
    // code and confirming.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paymentPasswordEdtPassword = Utils.findRequiredViewAsType(source, R.id.payment_password_edt_password, "field 'paymentPasswordEdtPassword'", EditText.class);
    target.changePhoneEdtNewestVerify = Utils.findRequiredViewAsType(source, R.id.change_phone_edt_newest_verify, "field 'changePhoneEdtNewestVerify'", EditText.class);
    // The shared local is reassigned here, so each View field keeps its own listener target.
    view = Utils.findRequiredView(source, R.id.payment_password_tv_confirm, "field 'paymentPasswordTvConfirm' and method 'onViewClicked'");
    target.paymentPasswordTvConfirm = Utils.castView(view, R.id.payment_password_tv_confirm, "field 'paymentPasswordTvConfirm'", TextView.class);
    view2131231723 = view;
    // Both listeners debounce, so a burst of taps on confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentPasswordAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentPasswordTvPhone = null;
    target.paymentPasswordEdtVerify = null;
    target.paymentPasswordTvGetVerify = null;
    target.paymentPasswordEdtPassword = null;
    target.changePhoneEdtNewestVerify = null;
    target.paymentPasswordTvConfirm = null;

    // Both listeners are detached so neither view keeps the activity reachable through its click
    // handler.
    view2131231724.setOnClickListener(null);
    view2131231724 = null;
    view2131231723.setOnClickListener(null);
    view2131231723 = null;
  }
}
