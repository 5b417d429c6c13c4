/*
 * Connects CommodityListAty's annotated fields to views found by id under a root view. The four
 * filter groups also get debounced click listeners that forward the tapped view to onViewClicked.
 * unbind nulls every field and removes those listeners; a second call throws.
 */
package com.milatec.ceramshop.ui.commodity.list;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class CommodityListAty_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, and a null value marks the bindings as cleared.
     */
    private CommodityListAty target;

    /**
     * Views that carry click listeners are kept so that unbind can remove the listeners again.
     */
    private View groupSortView;
    private View groupClassifyView;
    private View groupFilterView;
    private View groupSupplierView;

    public CommodityListAty_ViewBinding(CommodityListAty target) {
        // Uses the window's decor view as the root when searching for views.
        this(target, target.getWindow().getDecorView());
    }

    public CommodityListAty_ViewBinding(CommodityListAty target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing. The text names the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.commodity_list_group_sort, "field 'commodityListGroupSort' and method 'onViewClicked'");
        target.commodityListGroupSort = Utils.castView(view, R.id.commodity_list_group_sort, "field 'commodityListGroupSort'", Group.class);
        groupSortView = view;
        // The debouncing listener drops a click that arrives right after another, then passes the
        // tapped view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain view fields are looked up and cast to their declared type; they get no listeners.
        target.commodityListTvFilter = Utils.findRequiredViewAsType(source, R.id.commodity_list_tv_filter, "field 'commodityListTvFilter'", TextView.class);
        target.commodityListSrlRefresh = Utils.findRequiredViewAsType(source, R.id.commodity_list_srl_refresh, "field 'commodityListSrlRefresh'", SwipeRefreshLayout.class);
        target.commodityListRvContent = Utils.findRequiredViewAsType(source, R.id.commodity_list_rv_content, "field 'commodityListRvContent'", RecyclerView.class);
        target.commodityListConlayRoot = Utils.findRequiredViewAsType(source, R.id.commodity_list_conlay_root, "field 'commodityListConlayRoot'", ConstraintLayout.class);
        target.commodityListGroupFilters = Utils.findRequiredViewAsType(source, R.id.commodity_list_group_filters, "field 'commodityListGroupFilters'", Group.class);
        view = Utils.findRequiredView(source, R.id.commodity_list_group_classify, "field 'commodityListGroupClassify' and method 'onViewClicked'");
        target.commodityListGroupClassify = Utils.castView(view, R.id.commodity_list_group_classify, "field 'commodityListGroupClassify'", Group.class);
        groupClassifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commodityListTvClassify = Utils.findRequiredViewAsType(source, R.id.commodity_list_tv_classify, "field 'commodityListTvClassify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commodity_list_group_filter, "field 'commodityListGroupFilter' and method 'onViewClicked'");
        target.commodityListGroupFilter = Utils.castView(view, R.id.commodity_list_group_filter, "field 'commodityListGroupFilter'", Group.class);
        groupFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commodity_list_group_supplier, "field 'commodityListGroupSupplier' and method 'onViewClicked'");
        target.commodityListGroupSupplier = Utils.castView(view, R.id.commodity_list_group_supplier, "field 'commodityListGroupSupplier'", Group.class);
        groupSupplierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commodityListTvSupplier = Utils.findRequiredViewAsType(source, R.id.commodity_list_tv_supplier, "field 'commodityListTvSupplier'", TextView.class);
        target.commodityListTvSort = Utils.findRequiredViewAsType(source, R.id.commodity_list_tv_sort, "field 'commodityListTvSort'", TextView.class);
    }

    @Override
    public void unbind() {
        CommodityListAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the exception above.
        this.target = null;

        target.commodityListGroupSort = null;
        target.commodityListTvFilter = null;
        target.commodityListSrlRefresh = null;
        target.commodityListRvContent = null;
        target.commodityListConlayRoot = null;
        target.commodityListGroupFilters = null;
        target.commodityListGroupClassify = null;
        target.commodityListTvClassify = null;
        target.commodityListGroupFilter = null;
        target.commodityListGroupSupplier = null;
        target.commodityListTvSupplier = null;
        target.commodityListTvSort = null;

        // Removing the listeners drops the references from these views back to the activity.
        groupSortView.setOnClickListener(null);
        groupSortView = null;
        groupClassifyView.setOnClickListener(null);
        groupClassifyView = null;
        groupFilterView.setOnClickListener(null);
        groupFilterView = null;
        groupSupplierView.setOnClickListener(null);
        groupSupplierView = null;
    }
}
