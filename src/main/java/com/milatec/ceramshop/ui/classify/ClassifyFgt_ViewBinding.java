/*
 * Binds the fragment's search icon and both RecyclerViews from the inflated layout and sends
 * debounced clicks on the search icon to onViewClicked. unbind then clears those fields and the
 * listener, and it can run only once per binding.
 */
package com.milatec.ceramshop.ui.classify;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class ClassifyFgt_ViewBinding implements Unbinder {
    private ClassifyFgt target;

    private View classifyIvSearchView;

    public ClassifyFgt_ViewBinding(final ClassifyFgt target, View source) {
        this.target = target;

        View view;
        // The search view is needed both as a field and as a click source, so it is looked up once
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.classify_iv_search, "field 'classifyIvSearch' and method 'onViewClicked'");
        target.classifyIvSearch = Utils.castView(view, R.id.classify_iv_search, "field 'classifyIvSearch'", ImageView.class);
        // Kept here because unbind needs it to remove the click listener after the fragment's
        // fields have been nulled.
        classifyIvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.classifyRvBig = Utils.findRequiredViewAsType(source, R.id.classify_rv_big, "field 'classifyRvBig'", RecyclerView.class);
        target.classifyRvSmall = Utils.findRequiredViewAsType(source, R.id.classify_rv_small, "field 'classifyRvSmall'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassifyFgt target = this.target;
        // A second unbind call fails here, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classifyIvSearch = null;
        target.classifyRvBig = null;
        target.classifyRvSmall = null;

        classifyIvSearchView.setOnClickListener(null);
        classifyIvSearchView = null;
    }
}
