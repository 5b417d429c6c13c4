/*
 * Wires ConfirmOrderAty to its layout with ButterKnife: the constructor finds the list, amount and
 * commit views under a root view and attaches the commit click, and unbind releases them again.
 * The commit view is kept in a field so that unbind can remove its click listener.
 */
package com.milatec.ceramshop.ui.confirm_order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ConfirmOrderAty_ViewBinding implements Unbinder {

    private ConfirmOrderAty target;

    private View view2131231062;

    @UiThread
    public ConfirmOrderAty_ViewBinding(ConfirmOrderAty target) {
        // Uses the window's decor view as the root searched for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderAty_ViewBinding(final ConfirmOrderAty target, View source) {
        this.target = target;

        View view;
        target.confirmOrderRvContent = Utils.findRequiredViewAsType(source, R.id.confirm_order_rv_content, "field 'confirmOrderRvContent'", RecyclerView.class);
        target.confirmOrderTvAmountPaid = Utils.findRequiredViewAsType(source, R.id.confirm_order_tv_amount_paid, "field 'confirmOrderTvAmountPaid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_order_tv_commit, "field 'confirmOrderTvCommit' and method 'onViewClicked'");
        target.confirmOrderTvCommit = Utils.castView(view, R.id.confirm_order_tv_commit, "field 'confirmOrderTvCommit'", TextView.class);
        view2131231062 = view;
        // ButterKnife's debouncing listener filters rapid repeated taps before it calls
        // onViewClicked.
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
        ConfirmOrderAty target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.confirmOrderRvContent = null;
        target.confirmOrderTvAmountPaid = null;
        target.confirmOrderTvCommit = null;

        // Removing the listener drops its reference to the activity through the captured target.
        view2131231062.setOnClickListener(null);
        view2131231062 = null;

    }
}
