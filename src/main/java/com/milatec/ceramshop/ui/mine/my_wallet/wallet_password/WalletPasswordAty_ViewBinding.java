/*
 * Connects WalletPasswordAty's six view fields to the layout and routes taps on the code button
 * and the confirm button to onViewClick. The two clickable views are also kept in fields of their
 * own, so unbind can remove their listeners after the activity's fields have been set to null.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.wallet_password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class WalletPasswordAty_ViewBinding implements Unbinder {
    private WalletPasswordAty target;

    /**
     * Held only so unbind can detach the click listeners, since the target's own fields are
     * cleared before that step.
     */
    private View acquireVerifyCodeView;
    private View confirmTvView;

    public WalletPasswordAty_ViewBinding(WalletPasswordAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletPasswordAty_ViewBinding(final WalletPasswordAty target, View source) {
        this.target = target;

        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.verifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'verifyCodeEdt'", EditText.class);
        // One lookup serves both the field and the click listener; the message names both, so a
        // missing id shows which binding failed.
        View view = Utils.findRequiredView(source, R.id.acquire_verify_code_tv, "field 'acquireVerifyCodeTv' and method 'onViewClick'");
        target.acquireVerifyCodeTv = Utils.castView(view, R.id.acquire_verify_code_tv, "field 'acquireVerifyCodeTv'", TextView.class);
        acquireVerifyCodeView = view;
        // DebouncingOnClickListener ignores a tap that follows another within the same frame,
        // across every such listener, so a double tap sends only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both listeners call the same method, which tells the two buttons apart by view
                // id.
                target.onViewClick(clicked);
            }
        });
        target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
        target.confirmPasswordEdt = Utils.findRequiredViewAsType(source, R.id.confirm_password_edt, "field 'confirmPasswordEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClick'");
        target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
        confirmTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WalletPasswordAty target = this.target;
        // Calling unbind twice throws rather than silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTv = null;
        target.verifyCodeEdt = null;
        target.acquireVerifyCodeTv = null;
        target.passwordEdt = null;
        target.confirmPasswordEdt = null;
        target.confirmTv = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        acquireVerifyCodeView.setOnClickListener(null);
        acquireVerifyCodeView = null;
        confirmTvView.setOnClickListener(null);
        confirmTvView = null;
    }
}
