/*
 * Finds the content list view in a root view and stores it in the activity's contentRv field.
 * unbind() clears that field and may be called only once.
 */
package com.milatec.ceramshop.ui.mine.issue_commodity.style;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class IssueCommodityStyleAty_ViewBinding implements Unbinder {
    private IssueCommodityStyleAty target;

    public IssueCommodityStyleAty_ViewBinding(IssueCommodityStyleAty target) {
        // With no root given, the search runs over the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public IssueCommodityStyleAty_ViewBinding(IssueCommodityStyleAty target, View source) {
        this.target = target;

        target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IssueCommodityStyleAty target = this.target;
        // The first unbind() sets target to null, so a second call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentRv = null;
    }
}
