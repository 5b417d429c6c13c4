/*
 * Binds the brand list RecyclerView into CommodityFilterAty and releases it again on unbind.
 */
package com.milatec.ceramshop.ui.commodity.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class CommodityFilterAty_ViewBinding implements Unbinder {
    private CommodityFilterAty target;

    @UiThread
    public CommodityFilterAty_ViewBinding(CommodityFilterAty target) {
        // Searches from the window's decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityFilterAty_ViewBinding(CommodityFilterAty target, View source) {
        this.target = target;

        // Throws, naming the field, if the view is missing or is not a RecyclerView.
        target.commodityFilterRvContent = Utils.findRequiredViewAsType(source, R.id.commodity_filter_rv_content, "field 'commodityFilterRvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityFilterAty target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commodityFilterRvContent = null;
    }
}
