/*
 * ButterKnife binding for the bank card list. It assigns the swipe list, the empty label and the
 * refresh layout from the root view. unbind nulls them and clears the target, so a second call
 * throws. The swipe menu, click and refresh listeners are all set in the activity, not here.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.bank_card;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BankCardListAty_ViewBinding implements Unbinder {
  private BankCardListAty target;

  public BankCardListAty_ViewBinding(BankCardListAty target) {
    // Uses the activity's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardListAty_ViewBinding(BankCardListAty target, View source) {
    this.target = target;

    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", SwipeMenuRecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BankCardListAty target = this.target;
    // Rejects a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRv = null;
    target.emptyTv = null;
    target.refreshSrl = null;
  }
}
