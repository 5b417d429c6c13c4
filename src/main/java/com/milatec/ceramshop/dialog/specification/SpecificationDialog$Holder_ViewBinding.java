/*
 * Binds the specification dialog holder's view fields to views found by id under the given root
 * view, and clears them again on unbind. The constructor looks up each of the ten views once.
 * unbind nulls its own target first, so it can succeed only once per binding.
 */
package com.milatec.ceramshop.dialog.specification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class SpecificationDialog$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private SpecificationDialog.Holder target;

  @UiThread
  public SpecificationDialog$Holder_ViewBinding(SpecificationDialog.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.specificationIvCover = Utils.findRequiredViewAsType(source, R.id.specification_iv_cover, "field 'specificationIvCover'", ImageView.class);
    target.specificationIvBack = Utils.findRequiredViewAsType(source, R.id.specification_iv_back, "field 'specificationIvBack'", ImageView.class);
    target.specificationTvName = Utils.findRequiredViewAsType(source, R.id.specification_tv_name, "field 'specificationTvName'", TextView.class);
    target.specificationTvPrice = Utils.findRequiredViewAsType(source, R.id.specification_tv_price, "field 'specificationTvPrice'", TextView.class);
    target.specificationTvRawPrice = Utils.findRequiredViewAsType(source, R.id.specification_tv_raw_price, "field 'specificationTvRawPrice'", TextView.class);
    target.specificationRvContent = Utils.findRequiredViewAsType(source, R.id.specification_rv_content, "field 'specificationRvContent'", RecyclerView.class);
    target.specificationTvMinus = Utils.findRequiredViewAsType(source, R.id.specification_tv_minus, "field 'specificationTvMinus'", TextView.class);
    target.specificationTvNumber = Utils.findRequiredViewAsType(source, R.id.specification_tv_number, "field 'specificationTvNumber'", TextView.class);
    target.specificationTvAdd = Utils.findRequiredViewAsType(source, R.id.specification_tv_add, "field 'specificationTvAdd'", TextView.class);
    target.specificationTvConfirm = Utils.findRequiredViewAsType(source, R.id.specification_tv_confirm, "field 'specificationTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificationDialog.Holder target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive its views without keeping them
    // reachable.
    target.specificationIvCover = null;
    target.specificationIvBack = null;
    target.specificationTvName = null;
    target.specificationTvPrice = null;
    target.specificationTvRawPrice = null;
    target.specificationRvContent = null;
    target.specificationTvMinus = null;
    target.specificationTvNumber = null;
    target.specificationTvAdd = null;
    target.specificationTvConfirm = null;
  }
}
