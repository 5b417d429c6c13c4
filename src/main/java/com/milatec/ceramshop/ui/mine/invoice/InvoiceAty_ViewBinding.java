/*
 * Connects InvoiceAty's annotated fields to views found by id, and routes clicks on the check-all
 * and to-invoice views to InvoiceAty.onViewClicked. The constructors do all lookups at once and
 * fail if a required view is missing or has the wrong type. unbind reverses this by nulling the
 * fields and detaching the click listeners. It may be called only once.
 */
package com.milatec.ceramshop.ui.mine.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class InvoiceAty_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and unbind. It doubles as the "already cleared" marker.
     */
    private InvoiceAty target;

    /**
     * Keeps the check-all view so unbind can remove its click listener.
     */
    private View view7f080277;
    /**
     * Keeps the to-invoice view for the same listener removal in unbind.
     */
    private View view7f08027c;

    @UiThread
    public InvoiceAty_ViewBinding(InvoiceAty target) {
        // Uses the activity's decor view as the root in which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceAty_ViewBinding(final InvoiceAty target, View source) {
        this.target = target;

        View view;
        target.invoiceSrlRefresh = Utils.findRequiredViewAsType(source, R.id.invoice_srl_refresh, "field 'invoiceSrlRefresh'", SwipeRefreshLayout.class);
        target.invoiceRvContent = Utils.findRequiredViewAsType(source, R.id.invoice_rv_content, "field 'invoiceRvContent'", RecyclerView.class);
        target.invoiceGroupConsole = Utils.findRequiredViewAsType(source, R.id.invoice_group_console, "field 'invoiceGroupConsole'", Group.class);
        // Looked up as a plain View first, because the same reference is cast for the field and
        // kept for its click listener.
        view = Utils.findRequiredView(source, R.id.invoice_tv_check_all, "field 'invoiceTvCheckAll' and method 'onViewClicked'");
        target.invoiceTvCheckAll = Utils.castView(view, R.id.invoice_tv_check_all, "field 'invoiceTvCheckAll'", TextView.class);
        view7f080277 = view;
        // Clicks go through DebouncingOnClickListener, which drops rapid repeated taps before
        // calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.invoiceTvTotal = Utils.findRequiredViewAsType(source, R.id.invoice_tv_total, "field 'invoiceTvTotal'", TextView.class);
        target.invoiceTvOrderTotal = Utils.findRequiredViewAsType(source, R.id.invoice_tv_order_total, "field 'invoiceTvOrderTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.invoice_tv_to_invoice, "field 'invoiceTvToInvoice' and method 'onViewClicked'");
        target.invoiceTvToInvoice = Utils.castView(view, R.id.invoice_tv_to_invoice, "field 'invoiceTvToInvoice'", TextView.class);
        view7f08027c = view;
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
        InvoiceAty target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.invoiceSrlRefresh = null;
        target.invoiceRvContent = null;
        target.invoiceGroupConsole = null;
        target.invoiceTvCheckAll = null;
        target.invoiceTvTotal = null;
        target.invoiceTvOrderTotal = null;
        target.invoiceTvToInvoice = null;

        // Detaching the listeners drops their references to the activity held through target.
        view7f080277.setOnClickListener(null);
        view7f080277 = null;
        view7f08027c.setOnClickListener(null);
        view7f08027c = null;
    }
}
