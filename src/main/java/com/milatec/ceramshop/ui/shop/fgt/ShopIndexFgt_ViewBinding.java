/*
 * Connects ShopIndexFgt to its inflated views: the constructor finds each required view by id,
 * stores it in the fragment's fields and gives the back button a debouncing listener that calls
 * onViewClicked. unbind undoes this once, nulling the fields and detaching the listener; a second
 * call throws IllegalStateException.
 */
package com.milatec.ceramshop.ui.shop.fgt;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

/**
 * Binds ShopIndexFgt's fields from its inflated layout and routes the back click to
 * onViewClicked().
 */
public class ShopIndexFgt_ViewBinding implements Unbinder {
    private ShopIndexFgt target;

    /**
     * Kept so unbind can detach the click listener from the back button, which has no field in the
     * fragment.
     */
    private View shopIndexIvBackView;

    public ShopIndexFgt_ViewBinding(final ShopIndexFgt target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout, and its error
        // message names the field.
        target.shopIndexLlTitle = Utils.findRequiredViewAsType(source, R.id.shop_index_ll_title, "field 'shopIndexLlTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shop_index_iv_back, "method 'onViewClicked'");
        shopIndexIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.shopIndexRvContent = Utils.findRequiredViewAsType(source, R.id.shop_index_rv_content, "field 'shopIndexRvContent'", RecyclerView.class);
        target.shopIndexSrlRefresh = Utils.findRequiredViewAsType(source, R.id.shop_index_srl_refresh, "field 'shopIndexSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShopIndexFgt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.shopIndexLlTitle = null;
        target.shopIndexRvContent = null;
        target.shopIndexSrlRefresh = null;

        shopIndexIvBackView.setOnClickListener(null);
        shopIndexIvBackView = null;
    }
}
