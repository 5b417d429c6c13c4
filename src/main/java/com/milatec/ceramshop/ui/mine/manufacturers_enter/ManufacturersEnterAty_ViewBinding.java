/*
 * Assigns ManufacturersEnterAty's four view fields from a root view and sends taps on the contact
 * and next views to its onViewClicked(). It keeps references to those two clickable views so that
 * unbind() can remove their listeners as well as clear every field. unbind() may be called only
 * once.
 */
package com.milatec.ceramshop.ui.mine.manufacturers_enter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ManufacturersEnterAty_ViewBinding implements Unbinder {
    private ManufacturersEnterAty target;

    /**
     * Held only so that unbind() can detach this view's click listener.
     */
    private View contactServiceTvView;
    private View nextTvView;

    public ManufacturersEnterAty_ViewBinding(ManufacturersEnterAty target) {
        // With no root given, the search runs over the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ManufacturersEnterAty_ViewBinding(ManufacturersEnterAty target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing; the description text names the field and
        // the method in that error.
        view = Utils.findRequiredView(source, R.id.contact_service_tv, "field 'contactServiceTv' and method 'onViewClicked'");
        target.contactServiceTv = Utils.castView(view, R.id.contact_service_tv, "field 'contactServiceTv'", TextView.class);
        contactServiceTvView = view;
        // The debouncing listener suppresses rapid repeated taps, so a double tap does not run
        // onViewClicked() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views take no clicks, so they are looked up and cast in one step, and no
        // reference is kept for them.
        target.invitationCodeTitleTv = Utils.findRequiredViewAsType(source, R.id.invitation_code_title_tv, "field 'invitationCodeTitleTv'", TextView.class);
        target.invitationCodeEdt = Utils.findRequiredViewAsType(source, R.id.invitation_code_edt, "field 'invitationCodeEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
        nextTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ManufacturersEnterAty target = this.target;
        // The first unbind() sets target to null, so a second call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactServiceTv = null;
        target.invitationCodeTitleTv = null;
        target.invitationCodeEdt = null;
        target.nextTv = null;

        // Removing the listeners stops later taps from calling into an activity whose view fields
        // are now null.
        contactServiceTvView.setOnClickListener(null);
        contactServiceTvView = null;
        nextTvView.setOnClickListener(null);
        nextTvView = null;
    }
}
