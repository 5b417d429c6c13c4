/*
 * Binds the views of a MineFgt layout to the fragment. It looks up the settings icon and the
 * content list by id and stores them in the fragment's fields. Clicks on the settings and message
 * icons are routed to onViewClicked. The constructor does all binding in one pass, and unbind
 * undoes it once by clearing the fields and detaching both listeners.
 */
package com.milatec.ceramshop.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class MineFgt_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the fragment's fields; setting it to null on unbind marks the
     * binding as released.
     */
    private MineFgt target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View mineIvSettingView;
    private View mineIvMessageView;

    public MineFgt_ViewBinding(final MineFgt target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming this field and method if the id is not
        // found under source.
        view = Utils.findRequiredView(source, R.id.mine_iv_setting, "field 'mineIvSetting' and method 'onViewClicked'");
        target.mineIvSetting = Utils.castView(view, R.id.mine_iv_setting, "field 'mineIvSetting'", ImageView.class);
        mineIvSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mineRvContent = Utils.findRequiredViewAsType(source, R.id.mine_rv_content, "field 'mineRvContent'", RecyclerView.class);
        // The message icon gets a click handler but no field, so only its view reference is kept.
        view = Utils.findRequiredView(source, R.id.mine_iv_message, "method 'onViewClicked'");
        mineIvMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFgt target = this.target;
        // A second call finds target already null and throws, so unbind can succeed at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mineIvSetting = null;
        target.mineRvContent = null;

        mineIvSettingView.setOnClickListener(null);
        mineIvSettingView = null;
        mineIvMessageView.setOnClickListener(null);
        mineIvMessageView = null;
    }
}
