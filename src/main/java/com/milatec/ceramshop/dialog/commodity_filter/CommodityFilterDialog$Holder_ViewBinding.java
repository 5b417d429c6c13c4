/*
 * Binds the filter drawer's five views by resource id into CommodityFilterDialog.Holder fields,
 * and sets those fields back to null on unbind.
 */
package com.milatec.ceramshop.dialog.commodity_filter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class CommodityFilterDialog$Holder_ViewBinding implements Unbinder {
    private CommodityFilterDialog.Holder target;

    public CommodityFilterDialog$Holder_ViewBinding(CommodityFilterDialog.Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has another type. The quoted string names the field in that error message.
        target.filterRvContent = Utils.findRequiredViewAsType(source, R.id.filter_rv_content, "field 'filterRvContent'", RecyclerView.class);
        target.filterEdtMinPrice = Utils.findRequiredViewAsType(source, R.id.filter_edt_min_price, "field 'filterEdtMinPrice'", EditText.class);
        target.filterEdtMaxPrice = Utils.findRequiredViewAsType(source, R.id.filter_edt_max_price, "field 'filterEdtMaxPrice'", EditText.class);
        target.filterTvConfirm = Utils.findRequiredViewAsType(source, R.id.filter_tv_confirm, "field 'filterTvConfirm'", TextView.class);
        target.filterTvClear = Utils.findRequiredViewAsType(source, R.id.filter_tv_clear, "field 'filterTvClear'", TextView.class);
    }

    @Override
    public void unbind() {
        CommodityFilterDialog.Holder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterRvContent = null;
        target.filterEdtMinPrice = null;
        target.filterEdtMaxPrice = null;
        target.filterTvConfirm = null;
        target.filterTvClear = null;
    }
}
