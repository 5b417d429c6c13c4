/*
 * Looks up the three views of MyGroupAty by id and assigns them to its @BindView fields; a view
 * that is missing or of the wrong type makes findRequiredViewAsType fail. unbind clears those
 * fields again. The one-argument constructor searches from the window's decor view.
 */
package com.milatec.ceramshop.ui.mine.my_group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.milatec.ceramshop.R;

public class MyGroupAty_ViewBinding implements Unbinder {
  private MyGroupAty target;

  @UiThread
  public MyGroupAty_ViewBinding(MyGroupAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupAty_ViewBinding(MyGroupAty target, View source) {
    this.target = target;

    target.myGroupTlStatus = Utils.findRequiredViewAsType(source, R.id.my_group_tl_status, "field 'myGroupTlStatus'", TabLayout.class);
    target.myGroupRvContent = Utils.findRequiredViewAsType(source, R.id.my_group_rv_content, "field 'myGroupRvContent'", RecyclerView.class);
    target.myGroupSrlRefresh = Utils.findRequiredViewAsType(source, R.id.my_group_srl_refresh, "field 'myGroupSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupAty target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields lets the check above catch repeated calls.
    this.target = null;

    target.myGroupTlStatus = null;
    target.myGroupRvContent = null;
    target.myGroupSrlRefresh = null;
  }
}
