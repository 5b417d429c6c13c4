/*
 * Looks up the refresh layout and the list of WithdrawDepositRecordAty in its layout, failing with
 * the field description when an id is missing or the view has the wrong type, and unbind clears
 * both fields again.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.withdraw_deposit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class WithdrawDepositRecordAty_ViewBinding implements Unbinder {
  private WithdrawDepositRecordAty target;

  @UiThread
  public WithdrawDepositRecordAty_ViewBinding(WithdrawDepositRecordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDepositRecordAty_ViewBinding(WithdrawDepositRecordAty target, View source) {
    this.target = target;

    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SwipeRefreshLayout.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDepositRecordAty target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshSrl = null;
    target.contentRv = null;
  }
}
