/*
 * Assigns MyCollectAty's list and refresh-layout fields from the activity's views, and clears them
 * again on unbind.
 */
package com.milatec.ceramshop.ui.mine.my_collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class MyCollectAty_ViewBinding implements Unbinder {
  private MyCollectAty target;

  public MyCollectAty_ViewBinding(MyCollectAty target) {
    // Looks the views up under the window's decor view, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectAty_ViewBinding(MyCollectAty target, View source) {
    this.target = target;

    target.myCollectRvContent = Utils.findRequiredViewAsType(source, R.id.my_collect_rv_content, "field 'myCollectRvContent'", RecyclerView.class);
    target.myCollectSrlRefresh = Utils.findRequiredViewAsType(source, R.id.my_collect_srl_refresh, "field 'myCollectSrlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectAty target = this.target;
    // unbind works only once; a second call throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectRvContent = null;
    target.myCollectSrlRefresh = null;
  }
}
