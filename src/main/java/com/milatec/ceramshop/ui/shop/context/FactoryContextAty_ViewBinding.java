/*
 * Finds the required RecyclerView by id for the factory image screen and assigns it to its field,
 * using the window's decor view as root unless another view is given. Unbinding nulls the field
 * and throws if called a second time.
 */
package com.milatec.ceramshop.ui.shop.context;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class FactoryContextAty_ViewBinding implements Unbinder {
  private FactoryContextAty target;

  public FactoryContextAty_ViewBinding(FactoryContextAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactoryContextAty_ViewBinding(FactoryContextAty target, View source) {
    this.target = target;

    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FactoryContextAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRv = null;
  }
}
