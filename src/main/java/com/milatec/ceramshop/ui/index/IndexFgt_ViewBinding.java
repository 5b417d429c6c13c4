/*
 * Connects an IndexFgt to its search text, content list, refresh layout and shop edit button, and
 * later detaches them. The search text and shop edit button also get debounced click listeners
 * that forward to onViewClicked, and they are kept in fields here so unbind can remove those
 * listeners. Construction throws if a required id is missing or has the wrong type, and unbind
 * throws if called a second time.
 */
package com.milatec.ceramshop.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class IndexFgt_ViewBinding implements Unbinder {
  private IndexFgt target;

  private View indexTvSearchView;

  private View shopEditIvView;

  @UiThread
  public IndexFgt_ViewBinding(final IndexFgt target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View because it serves both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.index_tv_search, "field 'indexTvSearch' and method 'onViewClicked'");
    target.indexTvSearch = Utils.castView(view, R.id.index_tv_search, "field 'indexTvSearch'", TextView.class);
    indexTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexRvContent = Utils.findRequiredViewAsType(source, R.id.index_rv_content, "field 'indexRvContent'", RecyclerView.class);
    target.indexSrlRefresh = Utils.findRequiredViewAsType(source, R.id.index_srl_refresh, "field 'indexSrlRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_edit_iv, "field 'shopEditIv' and method 'onViewClicked'");
    target.shopEditIv = Utils.castView(view, R.id.shop_edit_iv, "field 'shopEditIv'", ImageView.class);
    shopEditIvView = view;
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
    IndexFgt target = this.target;
    // This object's target field doubles as the bound flag, and it is cleared right after the
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexTvSearch = null;
    target.indexRvContent = null;
    target.indexSrlRefresh = null;
    target.shopEditIv = null;

    // Removing the listeners releases their references to the fragment.
    indexTvSearchView.setOnClickListener(null);
    indexTvSearchView = null;
    shopEditIvView.setOnClickListener(null);
    shopEditIvView = null;
  }
}
