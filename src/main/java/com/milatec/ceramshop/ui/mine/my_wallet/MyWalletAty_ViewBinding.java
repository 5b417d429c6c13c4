/*
 * ButterKnife binding for the wallet screen. It looks up sumTv under the given root view and
 * attaches debouncing click listeners to the three entries, each forwarding to onViewClicked. The
 * entry views are kept in fields only so unbind can detach their listeners. unbind then clears the
 * target, so a second call throws.
 */
package com.milatec.ceramshop.ui.mine.my_wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class MyWalletAty_ViewBinding implements Unbinder {
  private MyWalletAty target;

  private View withdrawDepositView;
  private View dealRecordView;
  private View walletPasswordView;

  public MyWalletAty_ViewBinding(MyWalletAty target) {
    // Uses the activity's decor view as the lookup root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletAty_ViewBinding(final MyWalletAty target, View source) {
    this.target = target;

    View view;
    target.sumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'sumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_deposit_tv, "method 'onViewClicked'");
    withdrawDepositView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap does not start the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deal_record_tv, "method 'onViewClicked'");
    dealRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_password_tv, "method 'onViewClicked'");
    walletPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletAty target = this.target;
    // Guards against a second unbind. target is nulled just below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumTv = null;

    withdrawDepositView.setOnClickListener(null);
    withdrawDepositView = null;
    dealRecordView.setOnClickListener(null);
    dealRecordView = null;
    walletPasswordView.setOnClickListener(null);
    walletPasswordView = null;
  }
}
