/*
 * Wires FeedbackAty to its layout. Both EditTexts and the confirm TextView are looked up and
 * stored in the activity. The confirm view gets a debouncing click listener that calls
 * onViewClicked. That view is also kept in its own field, so unbind can detach the listener as
 * well as clear the activity fields.
 */
package com.milatec.ceramshop.ui.mine.setting.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class FeedbackAty_ViewBinding implements Unbinder {
  private FeedbackAty target;

  /**
   * Kept separately because unbind nulls the activity's field but still needs this view to remove
   * its listener.
   */
  private View feedbackTvConfirmView;

  @UiThread
  public FeedbackAty_ViewBinding(FeedbackAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAty_ViewBinding(final FeedbackAty target, View source) {
    this.target = target;

    View view;
    target.feedbackEdtContent = Utils.findRequiredViewAsType(source, R.id.feedback_edt_content, "field 'feedbackEdtContent'", EditText.class);
    target.feedbackEdtContact = Utils.findRequiredViewAsType(source, R.id.feedback_edt_contact, "field 'feedbackEdtContact'", EditText.class);
    // Fetched as a plain View first, so one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.feedback_tv_confirm, "field 'feedbackTvConfirm' and method 'onViewClicked'");
    target.feedbackTvConfirm = Utils.castView(view, R.id.feedback_tv_confirm, "field 'feedbackTvConfirm'", TextView.class);
    feedbackTvConfirmView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which limits duplicate feedback
    // submissions from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEdtContent = null;
    target.feedbackEdtContact = null;
    target.feedbackTvConfirm = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener after unbind.
    feedbackTvConfirmView.setOnClickListener(null);
    feedbackTvConfirmView = null;
  }
}
