/*
 * Connects AboutUsAty to its layout. The constructor looks up the about_us_mwv_content view, casts
 * it to MeasureWebView and stores it in the activity field. unbind clears that field again.
 */
package com.milatec.ceramshop.ui.mine.setting.about_us;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.view.MeasureWebView;

public class AboutUsAty_ViewBinding implements Unbinder {
  private AboutUsAty target;

  @UiThread
  public AboutUsAty_ViewBinding(AboutUsAty target) {
    // Without an explicit source view, lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsAty_ViewBinding(AboutUsAty target, View source) {
    this.target = target;

    target.aboutUsMwvContent = Utils.findRequiredViewAsType(source, R.id.about_us_mwv_content, "field 'aboutUsMwvContent'", MeasureWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsAty target = this.target;
    // A second unbind call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutUsMwvContent = null;
  }
}
