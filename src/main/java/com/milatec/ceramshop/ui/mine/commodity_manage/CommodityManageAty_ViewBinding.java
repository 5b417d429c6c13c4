/*
 * Looks up the views of a CommodityManageAty screen, stores them in the activity's fields and
 * sends clicks on seven of them to the activity's single onViewClick method. All the work happens
 * once, in the constructor. unbind reverses it: it clears the activity's view fields and detaches
 * every listener. unbind may run only once per instance. If a required view is missing or has the
 * wrong type, the lookup helpers throw an exception naming the field, so the layout and the
 * activity's fields must stay in step.
 */
package com.milatec.ceramshop.ui.mine.commodity_manage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class CommodityManageAty_ViewBinding implements Unbinder {
    /**
     * The activity being bound. A null value here means unbind has already run.
     */
    private CommodityManageAty target;

    /**
     * Each of these fields keeps a clickable view so that unbind can remove its listener later:
     * view7f0800d1 holds category_fl, view7f0801d1 filter_fl, view7f080524 status_fl, view7f0804fd
     * sort_fl, view7f08017e delete_tv, view7f08004d addition_commodity_iv and view7f080064
     * all_select_tv.
     */
    private View view7f0800d1;
    private View view7f08017e;
    private View view7f0801d1;
    private View view7f08004d;
    private View view7f080064;
    private View view7f0804fd;
    private View view7f080524;

    @androidx.annotation.UiThread
    public CommodityManageAty_ViewBinding(CommodityManageAty target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs; otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @androidx.annotation.UiThread
    public CommodityManageAty_ViewBinding(final CommodityManageAty target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click source is found first, then cast, so the same
        // reference can also be kept for unbind. The description string only appears in the error
        // message if the lookup fails.
        view = Utils.findRequiredView(source, R.id.category_fl, "field 'categoryFl' and method 'onViewClick'");
        target.categoryFl = Utils.castView(view, R.id.category_fl, "field 'categoryFl'", FrameLayout.class);
        view7f0800d1 = view;
        // All seven listeners call the same onViewClick, so that method must tell the views apart
        // by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The label views are bound as fields only and get no listener.
        target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.filter_fl, "field 'filterFl' and method 'onViewClick'");
        target.filterFl = Utils.castView(view, R.id.filter_fl, "field 'filterFl'", FrameLayout.class);
        view7f0801d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.filterTv = Utils.findRequiredViewAsType(source, R.id.filter_tv, "field 'filterTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.status_fl, "field 'statusFl' and method 'onViewClick'");
        target.statusFl = Utils.castView(view, R.id.status_fl, "field 'statusFl'", FrameLayout.class);
        view7f080524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.sort_fl, "field 'sortFl' and method 'onViewClick'");
        target.sortFl = Utils.castView(view, R.id.sort_fl, "field 'sortFl'", FrameLayout.class);
        view7f0804fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.sortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sortTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClick'");
        target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
        view7f08017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.selectedNumberTv = Utils.findRequiredViewAsType(source, R.id.selected_number_tv, "field 'selectedNumberTv'", TextView.class);

        // The refresh layout, the console panel and the list are fields only; any behaviour they
        // have is set up by the activity.
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SwipeRefreshLayout.class);
        target.consoleCl = Utils.findRequiredViewAsType(source, R.id.console_cl, "field 'consoleCl'", ConstraintLayout.class);
        target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.addition_commodity_iv, "field 'additionCommodityIv' and method 'onViewClick'");
        target.additionCommodityIv = Utils.castView(view, R.id.addition_commodity_iv, "field 'additionCommodityIv'", ImageView.class);
        view7f08004d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.all_select_tv, "field 'allSelectTv' and method 'onViewClick'");
        target.allSelectTv = Utils.castView(view, R.id.all_select_tv, "field 'allSelectTv'", TextView.class);
        view7f080064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommodityManageAty target = this.target;
        // The guard keys on target, so a second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the guard holds even if a later step fails.
        this.target = null;

        target.categoryFl = null;
        target.categoryTv = null;
        target.filterFl = null;
        target.filterTv = null;
        target.statusFl = null;
        target.statusTv = null;
        target.sortFl = null;
        target.sortTv = null;
        target.deleteTv = null;
        target.selectedNumberTv = null;
        target.refreshSrl = null;
        target.consoleCl = null;
        target.contentRv = null;
        target.additionCommodityIv = null;
        target.allSelectTv = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the activity reachable.
        view7f0800d1.setOnClickListener(null);
        view7f0800d1 = null;
        view7f0801d1.setOnClickListener(null);
        view7f0801d1 = null;
        view7f080524.setOnClickListener(null);
        view7f080524 = null;
        view7f0804fd.setOnClickListener(null);
        view7f0804fd = null;
        view7f08017e.setOnClickListener(null);
        view7f08017e = null;
        view7f08004d.setOnClickListener(null);
        view7f08004d = null;
        view7f080064.setOnClickListener(null);
        view7f080064 = null;
    }
}
