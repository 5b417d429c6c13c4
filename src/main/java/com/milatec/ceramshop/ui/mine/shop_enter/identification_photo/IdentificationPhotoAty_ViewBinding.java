/*
 * Connects IdentificationPhotoAty's annotated fields to views in its layout and sends clicks on
 * the three card images to its onViewClicked. Every lookup is required, so binding has to happen
 * after the activity's layout is in place; a missing id or a wrong view type stops binding with an
 * error that names the field. The three clickable views are kept so that unbind() can detach their
 * listeners. unbind() clears every field and may run only once per binding.
 */
package com.milatec.ceramshop.ui.mine.shop_enter.identification_photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class IdentificationPhotoAty_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind() is detected.
   */
  private IdentificationPhotoAty target;

  /**
   * Kept only so unbind() can remove this view's click listener.
   */
  private View view7f080230;

  private View view7f080234;

  private View view7f080232;

  @UiThread
  public IdentificationPhotoAty_ViewBinding(IdentificationPhotoAty target) {
    // With no root given, the window's decor view is searched, so the activity must already have
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationPhotoAty_ViewBinding(final IdentificationPhotoAty target, View source) {
    this.target = target;

    View view;
    // Each lookup checks that the view exists and has the field's type. The quoted text names the
    // field in the error if it does not.
    target.identificationPhotoTvHint = Utils.findRequiredViewAsType(source, R.id.identification_photo_tv_hint, "field 'identificationPhotoTvHint'", TextView.class);
    target.identificationPhotoGroupFront = Utils.findRequiredViewAsType(source, R.id.identification_photo_group_front, "field 'identificationPhotoGroupFront'", Group.class);
    target.identificationPhotoIvFrontHint = Utils.findRequiredViewAsType(source, R.id.identification_photo_iv_front_hint, "field 'identificationPhotoIvFrontHint'", ImageView.class);
    // The front image is both a field and a click source, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.identification_photo_iv_front, "field 'identificationPhotoIvFront' and method 'onViewClicked'");
    target.identificationPhotoIvFront = Utils.castView(view, R.id.identification_photo_iv_front, "field 'identificationPhotoIvFront'", ImageView.class);
    view7f080230 = view;
    // A debouncing listener drops a quick repeat click, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, so onViewClicked can tell the three images apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.identificationPhotoGroupVerso = Utils.findRequiredViewAsType(source, R.id.identification_photo_group_verso, "field 'identificationPhotoGroupVerso'", Group.class);
    target.identificationPhotoIvVersoHint = Utils.findRequiredViewAsType(source, R.id.identification_photo_iv_verso_hint, "field 'identificationPhotoIvVersoHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.identification_photo_iv_verso, "field 'identificationPhotoIvVerso' and method 'onViewClicked'");
    target.identificationPhotoIvVerso = Utils.castView(view, R.id.identification_photo_iv_verso, "field 'identificationPhotoIvVerso'", ImageView.class);
    view7f080234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.identificationPhotoGroupInHand = Utils.findRequiredViewAsType(source, R.id.identification_photo_group_in_hand, "field 'identificationPhotoGroupInHand'", Group.class);
    target.identificationPhotoIvInHandHint = Utils.findRequiredViewAsType(source, R.id.identification_photo_iv_in_hand_hint, "field 'identificationPhotoIvInHandHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.identification_photo_iv_in_hand, "field 'identificationPhotoIvInHand' and method 'onViewClicked'");
    target.identificationPhotoIvInHand = Utils.castView(view, R.id.identification_photo_iv_in_hand, "field 'identificationPhotoIvInHand'", ImageView.class);
    view7f080232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationPhotoAty target = this.target;
    // A second call throws here, instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the activity no longer holds these views.
    target.identificationPhotoTvHint = null;
    target.identificationPhotoGroupFront = null;
    target.identificationPhotoIvFrontHint = null;
    target.identificationPhotoIvFront = null;
    target.identificationPhotoGroupVerso = null;
    target.identificationPhotoIvVersoHint = null;
    target.identificationPhotoIvVerso = null;
    target.identificationPhotoGroupInHand = null;
    target.identificationPhotoIvInHandHint = null;
    target.identificationPhotoIvInHand = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view7f080230.setOnClickListener(null);
    view7f080230 = null;
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
    view7f080232.setOnClickListener(null);
    view7f080232 = null;
  }
}
