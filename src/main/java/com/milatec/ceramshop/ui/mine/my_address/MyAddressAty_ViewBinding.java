/*
 * Connects a MyAddressAty to the views of its layout and sends clicks on the region, save and add
 * views to its onViewClicked(View). The constructor finds each required view under the source view
 * and assigns it to the activity's field. It also keeps its own reference to each clickable view
 * so that unbind() can detach the listeners later. unbind() works only once: it clears the target
 * first, so a second call fails, and it then nulls the activity's fields and removes the three
 * click listeners.
 */
package com.milatec.ceramshop.ui.mine.my_address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

/**
 * Binds MyAddressAty's fields and routes the add, region and save clicks to onViewClicked(View).
 */
public class MyAddressAty_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(). Null means the bindings are already gone.
     */
    private MyAddressAty target;

    /**
     * These references exist only so unbind() can remove the listeners.
     */
    private View myAddressTvRegionView;
    /**
     * The save view has no activity field, so this is the only reference kept to it.
     */
    private View myAddressTvSaveView;
    private View myAddressTvAddView;

    public MyAddressAty_ViewBinding(MyAddressAty target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyAddressAty_ViewBinding(final MyAddressAty target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class. The quoted text only names the field in that error message.
        target.myAddressSrlRefresh = Utils.findRequiredViewAsType(source, R.id.my_address_srl_refresh, "field 'myAddressSrlRefresh'", SwipeRefreshLayout.class);
        target.myAddressRvContent = Utils.findRequiredViewAsType(source, R.id.my_address_rv_content, "field 'myAddressRvContent'", RecyclerView.class);
        target.myAddressLlForm = Utils.findRequiredViewAsType(source, R.id.my_address_ll_form, "field 'myAddressLlForm'", LinearLayout.class);
        target.myAddressEdtContacts = Utils.findRequiredViewAsType(source, R.id.my_address_edt_contacts, "field 'myAddressEdtContacts'", EditText.class);
        target.myAddressEdtMobile = Utils.findRequiredViewAsType(source, R.id.my_address_edt_mobile, "field 'myAddressEdtMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.my_address_tv_region, "field 'myAddressTvRegion' and method 'onViewClicked'");
        target.myAddressTvRegion = Utils.castView(view, R.id.my_address_tv_region, "field 'myAddressTvRegion'", TextView.class);
        myAddressTvRegionView = view;
        // The debouncing listener ignores a tap that comes too soon after the previous one, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myAddressEdtAddress = Utils.findRequiredViewAsType(source, R.id.my_address_edt_address, "field 'myAddressEdtAddress'", EditText.class);
        // The save view is bound for clicks only, so there is no castView or field assignment
        // here.
        view = Utils.findRequiredView(source, R.id.my_address_tv_save, "method 'onViewClicked'");
        myAddressTvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_address_tv_add, "field 'myAddressTvAdd' and method 'onViewClicked'");
        target.myAddressTvAdd = Utils.castView(view, R.id.my_address_tv_add, "field 'myAddressTvAdd'", TextView.class);
        myAddressTvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyAddressAty target = this.target;
        // A second unbind() fails here before any field or view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myAddressSrlRefresh = null;
        target.myAddressRvContent = null;
        target.myAddressLlForm = null;
        target.myAddressEdtContacts = null;
        target.myAddressEdtMobile = null;
        target.myAddressTvRegion = null;
        target.myAddressEdtAddress = null;
        target.myAddressTvAdd = null;

        // Removing each listener drops the anonymous listener that captured the activity, so these
        // views no longer reach it.
        myAddressTvRegionView.setOnClickListener(null);
        myAddressTvRegionView = null;
        myAddressTvSaveView.setOnClickListener(null);
        myAddressTvSaveView = null;
        myAddressTvAddView.setOnClickListener(null);
        myAddressTvAddView = null;
    }
}
