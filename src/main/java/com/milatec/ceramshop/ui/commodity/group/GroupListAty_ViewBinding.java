/*
 * Binds GroupListAty's list RecyclerView and SwipeRefreshLayout by id, and clears both fields
 * again on unbind.
 */
package com.milatec.ceramshop.ui.commodity.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class GroupListAty_ViewBinding implements Unbinder {
    private GroupListAty target;

    @UiThread
    public GroupListAty_ViewBinding(GroupListAty target) {
        // Searches from the window's decor view, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupListAty_ViewBinding(GroupListAty target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is absent or has another type, so a
        // layout mismatch fails at bind time.
        target.groupListRvContent = Utils.findRequiredViewAsType(source, R.id.group_list_rv_content, "field 'groupListRvContent'", RecyclerView.class);
        target.groupSrlRefresh = Utils.findRequiredViewAsType(source, R.id.group_srl_refresh, "field 'groupSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupListAty target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupListRvContent = null;
        target.groupSrlRefresh = null;
    }
}
