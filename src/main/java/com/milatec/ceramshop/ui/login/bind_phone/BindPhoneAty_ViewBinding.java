/*
 * Binds the bind-phone screen's views into the BindPhoneAty fields and forwards both button clicks
 * to target.onViewClicked(View). The constructor finds each id in the source tree, checks its type
 * and stores it; the get-verify and confirm views are also kept here so unbind() can remove their
 * listeners. unbind() clears everything once and throws if called again.
 */
package com.milatec.ceramshop.ui.login.bind_phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class BindPhoneAty_ViewBinding implements Unbinder {
    private BindPhoneAty target;

    /**
     * Kept only so unbind() can detach the listeners that capture the target.
     */
    private View bindPhoneTvGetVerifyView;
    private View bindPhoneTvConfirmBindView;

    /**
     * Uses the activity's decor view as the source, so it only succeeds once the content view
     * holds every required id.
     */
    public BindPhoneAty_ViewBinding(BindPhoneAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneAty_ViewBinding(final BindPhoneAty target, View source) {
        this.target = target;

        View view;
        target.bindPhoneEdtPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_phone, "field 'bindPhoneEdtPhone'", EditText.class);
        target.bindPhoneEdtVerify = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_verify, "field 'bindPhoneEdtVerify'", EditText.class);
        // A missing id throws here with this description in the message; castView then fails if
        // the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.bind_phone_tv_get_verify, "field 'bindPhoneTvGetVerify' and method 'onViewClicked'");
        target.bindPhoneTvGetVerify = Utils.castView(view, R.id.bind_phone_tv_get_verify, "field 'bindPhoneTvGetVerify'", TextView.class);
        bindPhoneTvGetVerifyView = view;
        // The debouncing listener swallows a second tap arriving before it resets, so a double tap
        // sends one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bindPhoneEdtPassword = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_password, "field 'bindPhoneEdtPassword'", EditText.class);
        target.bindPhoneEdtAffirmPassword = Utils.findRequiredViewAsType(source, R.id.bind_phone_edt_affirm_password, "field 'bindPhoneEdtAffirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_phone_tv_confirm_bind, "field 'bindPhoneTvConfirmBind' and method 'onViewClicked'");
        target.bindPhoneTvConfirmBind = Utils.castView(view, R.id.bind_phone_tv_confirm_bind, "field 'bindPhoneTvConfirmBind'", TextView.class);
        bindPhoneTvConfirmBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneAty target = this.target;
        // Makes unbind() single-use; the target reference doubles as the bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bindPhoneEdtPhone = null;
        target.bindPhoneEdtVerify = null;
        target.bindPhoneTvGetVerify = null;
        target.bindPhoneEdtPassword = null;
        target.bindPhoneEdtAffirmPassword = null;
        target.bindPhoneTvConfirmBind = null;

        // Removing the listener drops the views' reference to the activity held by the anonymous
        // class.
        bindPhoneTvGetVerifyView.setOnClickListener(null);
        bindPhoneTvGetVerifyView = null;
        bindPhoneTvConfirmBindView.setOnClickListener(null);
        bindPhoneTvConfirmBindView = null;
    }
}
