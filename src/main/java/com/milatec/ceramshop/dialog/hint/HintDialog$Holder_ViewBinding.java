/*
 * Binds the four TextViews of HintDialog.Holder to their layout ids and clears them again on
 * unbind. The constructor looks each view up in source by id and fails at once if one is missing
 * or of the wrong type. unbind may run only once per binding.
 */
package com.milatec.ceramshop.dialog.hint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class HintDialog$Holder_ViewBinding implements Unbinder {
  private HintDialog.Holder target;

  @UiThread
  public HintDialog$Holder_ViewBinding(HintDialog.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.hintTvTitle = Utils.findRequiredViewAsType(source, R.id.hint_tv_title, "field 'hintTvTitle'", TextView.class);
    target.hintTvContent = Utils.findRequiredViewAsType(source, R.id.hint_tv_content, "field 'hintTvContent'", TextView.class);
    target.hintTvPassive = Utils.findRequiredViewAsType(source, R.id.hint_tv_passive, "field 'hintTvPassive'", TextView.class);
    target.hintTvPositive = Utils.findRequiredViewAsType(source, R.id.hint_tv_positive, "field 'hintTvPositive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintDialog.Holder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.hintTvTitle = null;
    target.hintTvContent = null;
    target.hintTvPassive = null;
    target.hintTvPositive = null;
  }
}
