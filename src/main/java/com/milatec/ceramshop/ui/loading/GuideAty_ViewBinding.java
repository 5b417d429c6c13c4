/*
 * Looks up the guide banner and start button in the activity's window and assigns them to
 * GuideAty's fields; unbind nulls them, and a second unbind throws.
 */
package com.milatec.ceramshop.ui.loading;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;
import com.milatec.tab.control.banner.ConvenientBanner;

public class GuideAty_ViewBinding implements Unbinder {
  private GuideAty target;

  public GuideAty_ViewBinding(GuideAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideAty_ViewBinding(GuideAty target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view isn't a
    // ConvenientBanner.
    target.guideCbContent = Utils.findRequiredViewAsType(source, R.id.guide_cb_content, "field 'guideCbContent'", ConvenientBanner.class);
    target.guideViewBtn = Utils.findRequiredView(source, R.id.guide_view_btn, "field 'guideViewBtn'");
  }

  @Override
  public void unbind() {
    GuideAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideCbContent = null;
    target.guideViewBtn = null;
  }
}
