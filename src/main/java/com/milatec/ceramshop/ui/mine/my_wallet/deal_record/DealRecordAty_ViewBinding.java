/*
 * Fills DealRecordAty's contentRv and refreshSrl from the layout, and sets them back to null in
 * unbind.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.deal_record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class DealRecordAty_ViewBinding implements Unbinder {
    private DealRecordAty target;

    public DealRecordAty_ViewBinding(DealRecordAty target) {
        // With only the activity given, views are looked up in its window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DealRecordAty_ViewBinding(DealRecordAty target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DealRecordAty target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentRv = null;
        target.refreshSrl = null;
    }
}
