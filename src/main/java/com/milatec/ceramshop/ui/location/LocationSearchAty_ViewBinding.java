/*
 * Connects LocationSearchAty's annotated fields to the views in its layout and sends taps on the
 * back image to onViewClicked. The one-argument constructor looks the views up under the activity
 * window's decor view. unbind() clears the fields and the listener and may run only once, since it
 * empties target and throws on a second call.
 */
package com.milatec.ceramshop.ui.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class LocationSearchAty_ViewBinding implements Unbinder {
  private LocationSearchAty target;

  private View locationSearchIvBackView;

  @UiThread
  public LocationSearchAty_ViewBinding(LocationSearchAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSearchAty_ViewBinding(final LocationSearchAty target, View source) {
    this.target = target;

    View view;
    // The back view is kept in a field so unbind() can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.location_search_iv_back, "field 'locationSearchIvBack' and method 'onViewClicked'");
    target.locationSearchIvBack = Utils.castView(view, R.id.location_search_iv_back, "field 'locationSearchIvBack'", ImageView.class);
    locationSearchIvBackView = view;
    // Debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.locationSearchEdtInput = Utils.findRequiredViewAsType(source, R.id.location_search_edt_input, "field 'locationSearchEdtInput'", EditText.class);
    target.locationSearchRvContent = Utils.findRequiredViewAsType(source, R.id.location_search_rv_content, "field 'locationSearchRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchAty target = this.target;
    // Emptying target right after this check is what makes a second unbind() fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationSearchIvBack = null;
    target.locationSearchEdtInput = null;
    target.locationSearchRvContent = null;

    locationSearchIvBackView.setOnClickListener(null);
    locationSearchIvBackView = null;
  }
}
