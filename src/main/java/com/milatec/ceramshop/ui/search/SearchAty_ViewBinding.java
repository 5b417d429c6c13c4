/*
 * Fills SearchAty's annotated fields with views found under a source view and routes taps on the
 * back and search buttons to onViewClicked through debounced listeners. The two button views are
 * kept so that unbind can detach their listeners. Unbind also clears the target's fields and works
 * once only; a second call throws IllegalStateException.
 */
package com.milatec.ceramshop.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class SearchAty_ViewBinding implements Unbinder {
  private SearchAty target;

  private View searchIvBackView;

  private View searchTvSearchView;

  public SearchAty_ViewBinding(SearchAty target) {
    // Searches the activity's decor view, so the activity's layout must already contain these IDs
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAty_ViewBinding(final SearchAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the ID is missing, because both the field
    // and the click handler depend on it.
    view = Utils.findRequiredView(source, R.id.search_iv_back, "field 'searchIvBack' and method 'onViewClicked'");
    target.searchIvBack = Utils.castView(view, R.id.search_iv_back, "field 'searchIvBack'", ImageView.class);
    searchIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEdtInput = Utils.findRequiredViewAsType(source, R.id.search_edt_input, "field 'searchEdtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_tv_search, "field 'searchTvSearch' and method 'onViewClicked'");
    target.searchTvSearch = Utils.castView(view, R.id.search_tv_search, "field 'searchTvSearch'", TextView.class);
    searchTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRvContent = Utils.findRequiredViewAsType(source, R.id.search_rv_content, "field 'searchRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAty target = this.target;
    // Nulling target first makes any later unbind call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIvBack = null;
    target.searchEdtInput = null;
    target.searchTvSearch = null;
    target.searchRvContent = null;

    // Removes the debounced listeners so the views no longer call into the activity.
    searchIvBackView.setOnClickListener(null);
    searchIvBackView = null;
    searchTvSearchView.setOnClickListener(null);
    searchTvSearchView = null;
  }
}
