/*
 * Connects an invoicing screen's fields to the views in its layout and routes the clicks of three
 * of those views to the screen's onViewClicked handler. The two-argument constructor finds each
 * view by id under the given root, checks its type and stores it on the target; the one-argument
 * form uses the activity window's decor view as that root. The three clickable views are also kept
 * here so that unbind can detach their listeners after nulling every field on the target.
 * Construction comes first, and unbind may run only once per instance.
 */
package com.milatec.ceramshop.ui.mine.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

/**
 * A non-null target means the bindings are live; unbind sets it to null and uses that to reject a
 * second call.
 */
public class InvoicingAty_ViewBinding implements Unbinder {
    private InvoicingAty target;

    /**
     * Clickable views saved for unbind; each anonymous listener captures the final target, so a
     * listener left attached would keep the activity reachable from its view.
     */
    private View invoicingGroupTypeClickView;
    private View invoicingTvPersonageClickView;
    private View invoicingTvCompanyClickView;

    /**
     * Binds against the whole window, so the activity's content view must already be set, or the
     * first required lookup throws.
     */
    public InvoicingAty_ViewBinding(InvoicingAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoicingAty_ViewBinding(final InvoicingAty target, View source) {
        this.target = target;

        View view;

        // A missing id makes findRequiredView throw, and the quoted description names the field
        // and method in that error; castView likewise fails if the view is not a Group.
        view = Utils.findRequiredView(source, R.id.invoicing_group_type, "field 'invoicingGroupType' and method 'onViewClicked'");
        target.invoicingGroupType = Utils.castView(view, R.id.invoicing_group_type, "field 'invoicingGroupType'", Group.class);
        invoicingGroupTypeClickView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.invoicingTvType = Utils.findRequiredViewAsType(source, R.id.invoicing_tv_type, "field 'invoicingTvType'", TextView.class);
        target.invoicingGroupComeUpType = Utils.findRequiredViewAsType(source, R.id.invoicing_group_come_up_type, "field 'invoicingGroupComeUpType'", Group.class);
        // All three click targets share one handler, which receives the clicked view and so can
        // tell them apart.
        view = Utils.findRequiredView(source, R.id.invoicing_tv_personage, "field 'invoicingTvPersonage' and method 'onViewClicked'");
        target.invoicingTvPersonage = Utils.castView(view, R.id.invoicing_tv_personage, "field 'invoicingTvPersonage'", TextView.class);
        invoicingTvPersonageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invoicing_tv_company, "field 'invoicingTvCompany' and method 'onViewClicked'");
        target.invoicingTvCompany = Utils.castView(view, R.id.invoicing_tv_company, "field 'invoicingTvCompany'", TextView.class);
        invoicingTvCompanyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views get no listeners: Group fields, whose visibility shows or hides
        // their referenced views together, plus the inputs and text views for company and invoice
        // details.
        target.invoicingGroupCompanyName = Utils.findRequiredViewAsType(source, R.id.invoicing_group_company_name, "field 'invoicingGroupCompanyName'", Group.class);
        target.invoicingEdtCompanyName = Utils.findRequiredViewAsType(source, R.id.invoicing_edt_company_name, "field 'invoicingEdtCompanyName'", EditText.class);
        target.invoicingGroupCompanyInfo = Utils.findRequiredViewAsType(source, R.id.invoicing_group_company_info, "field 'invoicingGroupCompanyInfo'", Group.class);
        target.invoicingGroupIrd = Utils.findRequiredViewAsType(source, R.id.invoicing_group_ird, "field 'invoicingGroupIrd'", Group.class);
        target.invoicingEdtIrd = Utils.findRequiredViewAsType(source, R.id.invoicing_edt_ird, "field 'invoicingEdtIrd'", EditText.class);
        target.invoicingGroupCompanyAddress = Utils.findRequiredViewAsType(source, R.id.invoicing_group_company_address, "field 'invoicingGroupCompanyAddress'", Group.class);
        target.invoicingEdtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.invoicing_edt_company_address, "field 'invoicingEdtCompanyAddress'", EditText.class);
        target.invoicingGroupCompanyPhone = Utils.findRequiredViewAsType(source, R.id.invoicing_group_company_phone, "field 'invoicingGroupCompanyPhone'", Group.class);
        target.invoicingEdtCompanyPhone = Utils.findRequiredViewAsType(source, R.id.invoicing_edt_company_phone, "field 'invoicingEdtCompanyPhone'", EditText.class);
        target.invoicingGroupBankName = Utils.findRequiredViewAsType(source, R.id.invoicing_group_bank_name, "field 'invoicingGroupBankName'", Group.class);
        target.invoicingEdtBankName = Utils.findRequiredViewAsType(source, R.id.invoicing_edt_bank_name, "field 'invoicingEdtBankName'", EditText.class);
        target.invoicingGroupBankCode = Utils.findRequiredViewAsType(source, R.id.invoicing_group_bank_code, "field 'invoicingGroupBankCode'", Group.class);
        target.invoicingEdtBankCode = Utils.findRequiredViewAsType(source, R.id.invoicing_edt_bank_code, "field 'invoicingEdtBankCode'", EditText.class);
        target.invoicingGroupInvoiceContent = Utils.findRequiredViewAsType(source, R.id.invoicing_group_invoice_content, "field 'invoicingGroupInvoiceContent'", Group.class);
        target.invoicingTvContent = Utils.findRequiredViewAsType(source, R.id.invoicing_tv_content, "field 'invoicingTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        InvoicingAty target = this.target;
        // A second call fails here, because the first call already set the target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the old view tree; code that reads
        // them after unbind sees null.
        target.invoicingGroupType = null;
        target.invoicingTvType = null;
        target.invoicingGroupComeUpType = null;
        target.invoicingTvPersonage = null;
        target.invoicingTvCompany = null;
        target.invoicingGroupCompanyName = null;
        target.invoicingEdtCompanyName = null;
        target.invoicingGroupCompanyInfo = null;
        target.invoicingGroupIrd = null;
        target.invoicingEdtIrd = null;
        target.invoicingGroupCompanyAddress = null;
        target.invoicingEdtCompanyAddress = null;
        target.invoicingGroupCompanyPhone = null;
        target.invoicingEdtCompanyPhone = null;
        target.invoicingGroupBankName = null;
        target.invoicingEdtBankName = null;
        target.invoicingGroupBankCode = null;
        target.invoicingEdtBankCode = null;
        target.invoicingGroupInvoiceContent = null;
        target.invoicingTvContent = null;

        // Listeners are removed before the saved views are dropped; these fields are always set,
        // since the one-argument constructor delegates to this two-argument one.
        invoicingGroupTypeClickView.setOnClickListener(null);
        invoicingGroupTypeClickView = null;
        invoicingTvPersonageClickView.setOnClickListener(null);
        invoicingTvPersonageClickView = null;
        invoicingTvCompanyClickView.setOnClickListener(null);
        invoicingTvCompanyClickView = null;
    }
}
