/*
 * Binds FAQAty's faq_rv_content RecyclerView into the activity field on construction and nulls it
 * on unbind. A missing or wrongly typed view fails at this lookup rather than later.
 */
package com.milatec.ceramshop.ui.mine.setting.faq;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class FAQAty_ViewBinding implements Unbinder {
  private FAQAty target;

  @UiThread
  public FAQAty_ViewBinding(FAQAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQAty_ViewBinding(FAQAty target, View source) {
    this.target = target;

    target.faqRvContent = Utils.findRequiredViewAsType(source, R.id.faq_rv_content, "field 'faqRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQAty target = this.target;
    // Guards against unbinding twice, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqRvContent = null;
  }
}
