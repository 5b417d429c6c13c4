/*
 * Connects a PaymentResultAty's icon, hint, sum and function views to its fields, and sends clicks
 * on the function view to its onViewClicked method; unbind undoes all of this. The one-argument
 * constructor searches under the activity window's decor view, while the two-argument one accepts
 * any root view. Each lookup is required, so a layout missing one of the ids fails during
 * construction. unbind can run only once, because it clears target and a second call finds it null
 * and throws.
 */
package com.milatec.ceramshop.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class PaymentResultAty_ViewBinding implements Unbinder {
    private PaymentResultAty target;

    /**
     * Holds the function view after binding so unbind can remove its click listener without
     * looking it up again.
     */
    private View view7f0803ef;

    @UiThread
    public PaymentResultAty_ViewBinding(PaymentResultAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentResultAty_ViewBinding(final PaymentResultAty target, View source) {
        this.target = target;

        View view;
        target.paymentResultIvIcon = Utils.findRequiredViewAsType(source, R.id.payment_result_iv_icon, "field 'paymentResultIvIcon'", ImageView.class);
        target.paymentResultTvHint = Utils.findRequiredViewAsType(source, R.id.payment_result_tv_hint, "field 'paymentResultTvHint'", TextView.class);
        target.paymentResultTvSum = Utils.findRequiredViewAsType(source, R.id.payment_result_tv_sum, "field 'paymentResultTvSum'", TextView.class);
        // Found as a plain View first because the same view is both stored in a field and used as
        // the click source.
        view = Utils.findRequiredView(source, R.id.payment_result_tv_function, "field 'paymentResultTvFunction' and method 'onViewClicked'");
        target.paymentResultTvFunction = Utils.castView(view, R.id.payment_result_tv_function, "field 'paymentResultTvFunction'", TextView.class);
        view7f0803ef = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // posted, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentResultAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so that a repeated unbind stops at the check above.
        this.target = null;

        target.paymentResultIvIcon = null;
        target.paymentResultTvHint = null;
        target.paymentResultTvSum = null;
        target.paymentResultTvFunction = null;

        view7f0803ef.setOnClickListener(null);
        view7f0803ef = null;
    }
}
