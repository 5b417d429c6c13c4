/*
 * Wires LoginPasswordAty to its layout for ButterKnife. The constructor finds the three password
 * fields and the confirm TextView under a root view and assigns them into the activity's fields.
 * It also hooks the confirm view's clicks to onViewClicked through a debouncing listener. unbind
 * reverses all of this: it nulls the fields and detaches the listener, and it refuses a second
 * call.
 */
package com.milatec.ceramshop.ui.mine.user_info.login_password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class LoginPasswordAty_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private LoginPasswordAty target;

  /**
   * Reference to the confirm view, kept only so unbind can remove its click listener.
   */
  private View view2131231453;

  public LoginPasswordAty_ViewBinding(LoginPasswordAty target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPasswordAty_ViewBinding(final LoginPasswordAty target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.loginPasswordEdtRawPassword = Utils.findRequiredViewAsType(source, R.id.login_password_edt_raw_password, "field 'loginPasswordEdtRawPassword'", EditText.class);
    target.loginPasswordEdtNewestPassword = Utils.findRequiredViewAsType(source, R.id.login_password_edt_newest_password, "field 'loginPasswordEdtNewestPassword'", EditText.class);
    target.loginPasswordEdtConfirmNewestPassword = Utils.findRequiredViewAsType(source, R.id.login_password_edt_confirm_newest_password, "field 'loginPasswordEdtConfirmNewestPassword'", EditText.class);
    // One lookup serves both the field and the click handler, so they always refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.login_password_tv_confirm, "field 'loginPasswordTvConfirm' and method 'onViewClicked'");
    target.loginPasswordTvConfirm = Utils.castView(view, R.id.login_password_tv_confirm, "field 'loginPasswordTvConfirm'", TextView.class);
    view2131231453 = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPasswordAty target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPasswordEdtRawPassword = null;
    target.loginPasswordEdtNewestPassword = null;
    target.loginPasswordEdtConfirmNewestPassword = null;
    target.loginPasswordTvConfirm = null;

    // Detaching the listener drops the view's reference to the activity through the click handler.
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
  }
}
