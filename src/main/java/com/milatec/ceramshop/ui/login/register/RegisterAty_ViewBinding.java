/*
 * Looks up the six register views in the given root, casting each one to its field's type and
 * throwing if one is missing. The get-verify and confirm buttons get debounced listeners that
 * forward to onViewClicked. unbind() nulls target first, so a second call throws; it then clears
 * the activity's fields and removes both listeners through the references kept here.
 */
package com.milatec.ceramshop.ui.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

/**
 * Binds RegisterAty's fields and routes the get-verify and confirm clicks to onViewClicked(View).
 */
public class RegisterAty_ViewBinding implements Unbinder {
    private RegisterAty target;

    /**
     * Kept apart from the activity's fields because unbind() nulls those fields before removing
     * these listeners.
     */
    private View registerTvGetVerifyView;
    private View registerTvConfirmView;

    public RegisterAty_ViewBinding(RegisterAty target) {
        // Searching from the decor view requires the layout to be set on the window already.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterAty_ViewBinding(final RegisterAty target, View source) {
        this.target = target;

        View view;
        target.registerEdtPhone = Utils.findRequiredViewAsType(source, R.id.register_edt_phone, "field 'registerEdtPhone'", EditText.class);
        target.registerEdtVerify = Utils.findRequiredViewAsType(source, R.id.register_edt_verify, "field 'registerEdtVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_tv_get_verify, "field 'registerTvGetVerify' and method 'onViewClicked'");
        target.registerTvGetVerify = Utils.castView(view, R.id.register_tv_get_verify, "field 'registerTvGetVerify'", TextView.class);
        registerTvGetVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.registerEdtPassword = Utils.findRequiredViewAsType(source, R.id.register_edt_password, "field 'registerEdtPassword'", EditText.class);
        target.registerEdtAffirmPassword = Utils.findRequiredViewAsType(source, R.id.register_edt_affirm_password, "field 'registerEdtAffirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_tv_confirm, "field 'registerTvConfirm' and method 'onViewClicked'");
        target.registerTvConfirm = Utils.castView(view, R.id.register_tv_confirm, "field 'registerTvConfirm'", TextView.class);
        registerTvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registerEdtPhone = null;
        target.registerEdtVerify = null;
        target.registerTvGetVerify = null;
        target.registerEdtPassword = null;
        target.registerEdtAffirmPassword = null;
        target.registerTvConfirm = null;

        // Each listener captures target, so removing it stops the button keeping the activity
        // reachable.
        registerTvGetVerifyView.setOnClickListener(null);
        registerTvGetVerifyView = null;
        registerTvConfirmView.setOnClickListener(null);
        registerTvConfirmView = null;
    }
}
