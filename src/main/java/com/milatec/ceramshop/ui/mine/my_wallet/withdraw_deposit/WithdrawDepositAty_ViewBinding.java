/*
 * Connects WithdrawDepositAty's annotated fields to the views of its layout and routes clicks on
 * the three clickable views to onViewClicked. The one-argument constructor searches the window's
 * decor view, and each lookup fails with the given field description when the id is missing or the
 * view has the wrong type. The three clickable views are also kept in this class's own fields, so
 * unbind can detach their listeners after the target's fields are cleared.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.withdraw_deposit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class WithdrawDepositAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private WithdrawDepositAty target;

  private View selectBankCardTvView;

  private View allWithdrawDepositTvView;

  private View withdrawDepositTvView;

  @UiThread
  public WithdrawDepositAty_ViewBinding(WithdrawDepositAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDepositAty_ViewBinding(final WithdrawDepositAty target, View source) {
    this.target = target;

    View view;
    // The untyped view is fetched first because it is needed for both the cast field and the saved
    // reference that gets the listener.
    view = Utils.findRequiredView(source, R.id.select_bank_card_tv, "field 'selectBankCardTv' and method 'onViewClicked'");
    target.selectBankCardTv = Utils.castView(view, R.id.select_bank_card_tv, "field 'selectBankCardTv'", TextView.class);
    selectBankCardTvView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankCardNameTv = Utils.findRequiredViewAsType(source, R.id.bank_card_name_tv, "field 'bankCardNameTv'", TextView.class);
    target.bankCardNumberTv = Utils.findRequiredViewAsType(source, R.id.bank_card_number_tv, "field 'bankCardNumberTv'", TextView.class);
    target.maxWithdrawDepositSumTv = Utils.findRequiredViewAsType(source, R.id.max_withdraw_deposit_sum_tv, "field 'maxWithdrawDepositSumTv'", TextView.class);
    target.sumEdt = Utils.findRequiredViewAsType(source, R.id.sum_edt, "field 'sumEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all_withdraw_deposit_tv, "field 'allWithdrawDepositTv' and method 'onViewClicked'");
    target.allWithdrawDepositTv = Utils.castView(view, R.id.all_withdraw_deposit_tv, "field 'allWithdrawDepositTv'", TextView.class);
    allWithdrawDepositTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceChargeTv = Utils.findRequiredViewAsType(source, R.id.service_charge_tv, "field 'serviceChargeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_deposit_tv, "field 'withdrawDepositTv' and method 'onViewClicked'");
    target.withdrawDepositTv = Utils.castView(view, R.id.withdraw_deposit_tv, "field 'withdrawDepositTv'", TextView.class);
    withdrawDepositTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDepositAty target = this.target;
    // A second unbind throws; the target is read into a local so this.target can be nulled before
    // the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectBankCardTv = null;
    target.bankCardNameTv = null;
    target.bankCardNumberTv = null;
    target.maxWithdrawDepositSumTv = null;
    target.sumEdt = null;
    target.allWithdrawDepositTv = null;
    target.serviceChargeTv = null;
    target.withdrawDepositTv = null;

    // Listeners are removed through the saved views because the target's fields were just set to
    // null.
    selectBankCardTvView.setOnClickListener(null);
    selectBankCardTvView = null;
    allWithdrawDepositTvView.setOnClickListener(null);
    allWithdrawDepositTvView = null;
    withdrawDepositTvView.setOnClickListener(null);
    withdrawDepositTvView = null;
  }
}
