/*
 * Connects SettingAty to its layout. The constructor looks up each required view in source, writes
 * seven of them into the activity's TextView fields, and attaches a debouncing click listener to
 * eleven views, each forwarding to onViewClicked. Every clickable view is also kept in a private
 * field so unbind can detach its listener later. unbind clears the activity's fields and all
 * listeners and can succeed only once; a second call throws IllegalStateException.
 */
package com.milatec.ceramshop.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class SettingAty_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the bindings as already cleared.
   */
  private SettingAty target;

  /**
   * Each of these fields keeps one clickable view only so that unbind can remove its listener.
   */
  private View view7f130096;

  private View view7f130095;

  private View view7f130091;

  private View view7f130098;

  private View view7f130097;

  private View view7f13009d;

  private View view7f13009c;

  private View view7f13009a;

  private View view7f130099;

  private View view7f13009b;

  private View view7f130092;

  /**
   * Uses the activity window's decor view as the search root, so ids are found anywhere in the
   * window.
   */
  public SettingAty_ViewBinding(SettingAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAty_ViewBinding(final SettingAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.setting_tv_faq, "field 'settingTvFaq' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored in the activity field.
    target.settingTvFaq = Utils.castView(view, R.id.setting_tv_faq, "field 'settingTvFaq'", TextView.class);
    view7f130096 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_feedback, "field 'settingTvFeedback' and method 'onViewClicked'");
    target.settingTvFeedback = Utils.castView(view, R.id.setting_tv_feedback, "field 'settingTvFeedback'", TextView.class);
    view7f130095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_about_us, "field 'settingTvAboutUs' and method 'onViewClicked'");
    target.settingTvAboutUs = Utils.castView(view, R.id.setting_tv_about_us, "field 'settingTvAboutUs'", TextView.class);
    view7f130091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_version_info, "field 'settingTvVersionInfo' and method 'onViewClicked'");
    target.settingTvVersionInfo = Utils.castView(view, R.id.setting_tv_version_info, "field 'settingTvVersionInfo'", TextView.class);
    view7f130098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version text is display-only, so it is bound by type, with no click listener and no
    // retained view.
    target.settingTvVersionCode = Utils.findRequiredViewAsType(source, R.id.setting_tv_version_code, "field 'settingTvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_tv_clear_cache, "field 'settingTvClearCache' and method 'onViewClicked'");
    target.settingTvClearCache = Utils.castView(view, R.id.setting_tv_clear_cache, "field 'settingTvClearCache'", TextView.class);
    view7f130097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_logout, "field 'settingTvLogout' and method 'onViewClicked'");
    target.settingTvLogout = Utils.castView(view, R.id.setting_tv_logout, "field 'settingTvLogout'", TextView.class);
    view7f13009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has no field in SettingAty. It is looked up only to attach the click listener, and
    // it is retained only for unbind.
    view = Utils.findRequiredView(source, R.id.setting_tv_user_agreement, "method 'onViewClicked'");
    view7f13009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_supplier_agreement, "method 'onViewClicked'");
    view7f13009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_merchant_agreement, "method 'onViewClicked'");
    view7f130099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_margin_claims, "method 'onViewClicked'");
    view7f13009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_privacy_policy, "method 'onViewClicked'");
    view7f130092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target locally lets the field be nulled first, so any later call hits the guard
    // below.
    SettingAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout views. Any later
    // access from SettingAty sees null.
    target.settingTvFaq = null;
    target.settingTvFeedback = null;
    target.settingTvAboutUs = null;
    target.settingTvVersionInfo = null;
    target.settingTvVersionCode = null;
    target.settingTvClearCache = null;
    target.settingTvLogout = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the activity after unbind.
    view7f130096.setOnClickListener(null);
    view7f130096 = null;
    view7f130095.setOnClickListener(null);
    view7f130095 = null;
    view7f130091.setOnClickListener(null);
    view7f130091 = null;
    view7f130098.setOnClickListener(null);
    view7f130098 = null;
    view7f130097.setOnClickListener(null);
    view7f130097 = null;
    view7f13009d.setOnClickListener(null);
    view7f13009d = null;
    view7f13009c.setOnClickListener(null);
    view7f13009c = null;
    view7f13009a.setOnClickListener(null);
    view7f13009a = null;
    view7f130099.setOnClickListener(null);
    view7f130099 = null;
    view7f13009b.setOnClickListener(null);
    view7f13009b = null;
    view7f130092.setOnClickListener(null);
    view7f130092 = null;
  }
}
