/*
 * Connects AdvertAty to its layout. It finds the advert image and the countdown label by id,
 * stores them in the activity's fields and routes clicks on both to onViewClicked; unbind later
 * clears all of it.
 */
package com.milatec.ceramshop.ui.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class AdvertAty_ViewBinding implements Unbinder {
  private AdvertAty target;

  private View advertIvContentView;

  private View advertTvTimeView;

  public AdvertAty_ViewBinding(AdvertAty target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertAty_ViewBinding(final AdvertAty target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.advert_iv_content, "field 'advertIvContent' and method 'onViewClicked'");
    target.advertIvContent = Utils.castView(view, R.id.advert_iv_content, "field 'advertIvContent'", ImageView.class);
    advertIvContentView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap can't call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advert_tv_time, "field 'advertTvTime' and method 'onViewClicked'");
    target.advertTvTime = Utils.castView(view, R.id.advert_tv_time, "field 'advertTvTime'", TextView.class);
    advertTvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertAty target = this.target;
    // A second unbind fails fast instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertIvContent = null;
    target.advertTvTime = null;

    advertIvContentView.setOnClickListener(null);
    advertIvContentView = null;
    advertTvTimeView.setOnClickListener(null);
    advertTvTimeView = null;
  }
}
