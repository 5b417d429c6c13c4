/*
 * Binds AccountSafetyAty's three TextViews by id and routes clicks on the change-phone and
 * change-login-password views to onViewClicked. The one-argument constructor uses the window's
 * decor view as the search root and delegates to the two-argument one, which does every lookup.
 * unbind clears the fields and both listeners and can succeed only once.
 */
package com.milatec.ceramshop.ui.mine.account_safety;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class AccountSafetyAty_ViewBinding implements Unbinder {
    private AccountSafetyAty target;

    /**
     * The two clickable views are kept so unbind can detach their listeners; the phone TextView
     * has no listener and is not kept here.
     */
    private View changePhoneView;
    private View changePasswordView;

    public AccountSafetyAty_ViewBinding(AccountSafetyAty target) {
        // Searching from the decor view covers the whole activity layout, so the content view must
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public AccountSafetyAty_ViewBinding(final AccountSafetyAty target, View view) {
        this.target = target;

        View source;
        source = Utils.findRequiredView(view, R.id.account_safety_tv_change_phone, "field 'accountSafetyTvChangePhone' and method 'onViewClicked'");
        target.accountSafetyTvChangePhone = Utils.castView(source, R.id.account_safety_tv_change_phone, "field 'accountSafetyTvChangePhone'", TextView.class);
        changePhoneView = source;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so a quick double tap
        // does not open the screen twice.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.accountSafetyTvPhone = Utils.findRequiredViewAsType(view, R.id.account_safety_tv_phone, "field 'accountSafetyTvPhone'", TextView.class);
        source = Utils.findRequiredView(view, R.id.account_safety_tv_change_login_password, "field 'accountSafetyTvChangeLoginPassword' and method 'onViewClicked'");
        target.accountSafetyTvChangeLoginPassword = Utils.castView(source, R.id.account_safety_tv_change_login_password, "field 'accountSafetyTvChangeLoginPassword'", TextView.class);
        changePasswordView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSafetyAty target = this.target;
        // The first call nulls target, so any later call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountSafetyTvChangePhone = null;
        target.accountSafetyTvPhone = null;
        target.accountSafetyTvChangeLoginPassword = null;

        changePhoneView.setOnClickListener(null);
        changePhoneView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
    }
}
