/*
 * Binds the forgot-password views into the ForgetAty fields and routes the get-verify and
 * confirm-change clicks to target.onViewClicked(View). The constructor looks up and type-checks
 * each id, and keeps the two clickable views so unbind() can detach their listeners. unbind()
 * nulls the fields and listeners once and throws if called a second time.
 */
package com.milatec.ceramshop.ui.login.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ForgetAty_ViewBinding implements Unbinder {
    private ForgetAty target;

    /**
     * Held only so unbind() can clear the listeners, which would otherwise keep the activity
     * reachable from its views.
     */
    private View forgetTvGetVerifyView;
    private View forgetTvConfirmChangeView;

    /**
     * The default source is the window's decor view, so the activity's layout must already be set.
     */
    public ForgetAty_ViewBinding(ForgetAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetAty_ViewBinding(final ForgetAty target, View source) {
        this.target = target;

        View view;
        target.forgetEdtPhone = Utils.findRequiredViewAsType(source, R.id.forget_edt_phone, "field 'forgetEdtPhone'", EditText.class);
        target.forgetEdtVerify = Utils.findRequiredViewAsType(source, R.id.forget_edt_verify, "field 'forgetEdtVerify'", EditText.class);
        // Any missing id or wrong type throws during binding, so a layout change that drops this
        // button fails on screen start, not on click.
        view = Utils.findRequiredView(source, R.id.forget_tv_get_verify, "field 'forgetTvGetVerify' and method 'onViewClicked'");
        target.forgetTvGetVerify = Utils.castView(view, R.id.forget_tv_get_verify, "field 'forgetTvGetVerify'", TextView.class);
        forgetTvGetVerifyView = view;
        // The debouncing listener lets only the first of several rapid taps through, which backs
        // up the activity disabling this button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.forgetEdtPassword = Utils.findRequiredViewAsType(source, R.id.forget_edt_password, "field 'forgetEdtPassword'", EditText.class);
        target.forgetEdtAffirmPassword = Utils.findRequiredViewAsType(source, R.id.forget_edt_affirm_password, "field 'forgetEdtAffirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forget_tv_confirm_change, "field 'forgetTvConfirmChange' and method 'onViewClicked'");
        target.forgetTvConfirmChange = Utils.castView(view, R.id.forget_tv_confirm_change, "field 'forgetTvConfirmChange'", TextView.class);
        forgetTvConfirmChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetAty target = this.target;
        // A repeated unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forgetEdtPhone = null;
        target.forgetEdtVerify = null;
        target.forgetTvGetVerify = null;
        target.forgetEdtPassword = null;
        target.forgetEdtAffirmPassword = null;
        target.forgetTvConfirmChange = null;

        // Listeners are cleared after the fields, through the binder's own references, since the
        // target's fields are already null.
        forgetTvGetVerifyView.setOnClickListener(null);
        forgetTvGetVerifyView = null;
        forgetTvConfirmChangeView.setOnClickListener(null);
        forgetTvConfirmChangeView = null;
    }
}
