/*
 * Connects ShopManageAty's fields to its layout. The constructor looks up each required view by
 * ID, assigns it to the activity's field and, for the five clickable views, installs a debouncing
 * listener that forwards to onViewClicked. The single-argument form binds against the activity
 * window's decor view. unbind clears the activity's view fields and detaches every listener, and
 * may run only once per binding.
 */
package com.milatec.ceramshop.ui.mine.shop_manage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ShopManageAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check there relies on this to reject a second call.
   */
  private ShopManageAty target;

  /**
   * Kept only so unbind can remove the click listener from this view; the next four fields serve
   * the same purpose for the other clickable views.
   */
  private View view7f0804c9;

  private View view7f0804b7;

  private View view7f080448;

  private View view7f0800af;

  private View view7f0804c7;

  public ShopManageAty_ViewBinding(ShopManageAty target) {
    // Looks views up from the whole window, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopManageAty_ViewBinding(final ShopManageAty target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the ID is missing from the layout, naming both the field and
    // the method that need the view.
    view = Utils.findRequiredView(source, R.id.shop_header_iv, "field 'shopHeaderIv' and method 'onViewClicked'");
    target.shopHeaderIv = Utils.castView(view, R.id.shop_header_iv, "field 'shopHeaderIv'", ImageView.class);
    view7f0804c9 = view;
    // Rapid repeated taps are filtered before doClick runs, so one tap launches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single step and need no stored
    // reference.
    target.shopRincipalEdt = Utils.findRequiredViewAsType(source, R.id.shop_rincipal_edt, "field 'shopRincipalEdt'", EditText.class);
    target.shopNameEdt = Utils.findRequiredViewAsType(source, R.id.shop_name_edt, "field 'shopNameEdt'", EditText.class);
    target.rincipalPhoneEdt = Utils.findRequiredViewAsType(source, R.id.rincipal_phone_edt, "field 'rincipalPhoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_address_tv, "field 'shopAddressTv' and method 'onViewClicked'");
    target.shopAddressTv = Utils.castView(view, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    view7f0804b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopAddressValueTv = Utils.findRequiredViewAsType(source, R.id.shop_address_value_tv, "field 'shopAddressValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rincipal_certificate_tv, "field 'rincipalCertificateTv' and method 'onViewClicked'");
    target.rincipalCertificateTv = Utils.castView(view, R.id.rincipal_certificate_tv, "field 'rincipalCertificateTv'", TextView.class);
    view7f080448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_license_tv, "field 'businessLicenseTv' and method 'onViewClicked'");
    target.businessLicenseTv = Utils.castView(view, R.id.business_license_tv, "field 'businessLicenseTv'", TextView.class);
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_environment_tv, "field 'shopEnvironmentTv' and method 'onViewClicked'");
    target.shopEnvironmentTv = Utils.castView(view, R.id.shop_environment_tv, "field 'shopEnvironmentTv'", TextView.class);
    view7f0804c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopManageAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.shopHeaderIv = null;
    target.shopRincipalEdt = null;
    target.shopNameEdt = null;
    target.rincipalPhoneEdt = null;
    target.shopAddressTv = null;
    target.shopAddressValueTv = null;
    target.rincipalCertificateTv = null;
    target.businessLicenseTv = null;
    target.shopEnvironmentTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view7f0804c9.setOnClickListener(null);
    view7f0804c9 = null;
    view7f0804b7.setOnClickListener(null);
    view7f0804b7 = null;
    view7f080448.setOnClickListener(null);
    view7f080448 = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f0804c7.setOnClickListener(null);
    view7f0804c7 = null;
  }
}
