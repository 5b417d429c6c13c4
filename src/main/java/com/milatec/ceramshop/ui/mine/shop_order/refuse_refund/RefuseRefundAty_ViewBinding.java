/*
 * Connects a RefuseRefundAty to its reason field and confirm view, and calls the no-argument
 * onViewClicked() when confirm is clicked. unbind() clears the target first, so it can run only
 * once. It then nulls both fields and removes the one listener.
 */
package com.milatec.ceramshop.ui.mine.shop_order.refuse_refund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

/**
 * Binds RefuseRefundAty's fields and routes the confirm click to onViewClicked().
 */
public class RefuseRefundAty_ViewBinding implements Unbinder {
    private RefuseRefundAty target;

    private View refuseRefundTvConfirmView;

    public RefuseRefundAty_ViewBinding(RefuseRefundAty target) {
        // The decor view is the search root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public RefuseRefundAty_ViewBinding(final RefuseRefundAty target, View source) {
        this.target = target;

        View view;
        // The reason field is bound without a listener. It throws if the view is missing or is not
        // an EditText.
        target.refuseRefundEdtReason = Utils.findRequiredViewAsType(source, R.id.refuse_refund_edt_reason, "field 'refuseRefundEdtReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.refuse_refund_tv_confirm, "field 'refuseRefundTvConfirm' and method 'onViewClicked'");
        target.refuseRefundTvConfirm = Utils.castView(view, R.id.refuse_refund_tv_confirm, "field 'refuseRefundTvConfirm'", TextView.class);
        refuseRefundTvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped, because the target method takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RefuseRefundAty target = this.target;
        // A second unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refuseRefundEdtReason = null;
        target.refuseRefundTvConfirm = null;

        // Removing the listener ends the confirm view's hold on the activity.
        refuseRefundTvConfirmView.setOnClickListener(null);
        refuseRefundTvConfirmView = null;
    }
}
