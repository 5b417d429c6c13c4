/*
 * Attaches FAQDetailsAty's title TextView and answer MeasureWebView. Each is looked up by id in
 * the source view, cast to its field type and stored in the activity. unbind clears both fields
 * and drops the target, so one binding can be unbound only once.
 */
package com.milatec.ceramshop.ui.mine.setting.faq;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.view.MeasureWebView;

public class FAQDetailsAty_ViewBinding implements Unbinder {
  private FAQDetailsAty target;

  @UiThread
  public FAQDetailsAty_ViewBinding(FAQDetailsAty target) {
    // Uses the decor view of the activity's window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQDetailsAty_ViewBinding(FAQDetailsAty target, View source) {
    this.target = target;

    target.faqTvTitle = Utils.findRequiredViewAsType(source, R.id.faq_tv_title, "field 'faqTvTitle'", TextView.class);
    target.faqTvContent = Utils.findRequiredViewAsType(source, R.id.faq_tv_content, "field 'faqTvContent'", MeasureWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQDetailsAty target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqTvTitle = null;
    target.faqTvContent = null;
  }
}
