/*
 * Binds the three annotated view fields of SeckillCommodityAty from a source view and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Each lookup fails with an exception if the id is missing or the view has another type.
 */
package com.milatec.ceramshop.ui.commodity.seckill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class SeckillCommodityAty_ViewBinding implements Unbinder {
    private SeckillCommodityAty target;

    public SeckillCommodityAty_ViewBinding(SeckillCommodityAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public SeckillCommodityAty_ViewBinding(SeckillCommodityAty target, View source) {
        this.target = target;

        target.seckillCommodityRvSession = Utils.findRequiredViewAsType(source, R.id.seckill_commodity_rv_session, "field 'seckillCommodityRvSession'", RecyclerView.class);
        target.seckillCommodityRvContent = Utils.findRequiredViewAsType(source, R.id.seckill_commodity_rv_content, "field 'seckillCommodityRvContent'", RecyclerView.class);
        target.seckillCommoditySrlRefresh = Utils.findRequiredViewAsType(source, R.id.seckill_commodity_srl_refresh, "field 'seckillCommoditySrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SeckillCommodityAty target = this.target;
        // target is nulled after the first unbind, so a second call throws IllegalStateException
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seckillCommodityRvSession = null;
        target.seckillCommodityRvContent = null;
        target.seckillCommoditySrlRefresh = null;
    }
}
