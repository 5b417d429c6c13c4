/*
 * Binds MyEvaluateAty's RecyclerView and SwipeRefreshLayout by id from a root view and sets both
 * to null on unbind. The one-argument constructor takes the activity window's decor view as the
 * root, so it works for views in the activity's own layout.
 */
package com.milatec.ceramshop.ui.mine.my_evaluate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

/**
 * Description：我的评价
 */
public class MyEvaluateAty_ViewBinding implements Unbinder {
    /**
     * Holds the target between binding and unbind; null means the bindings were already cleared.
     */
    private MyEvaluateAty target;

    @UiThread
    public MyEvaluateAty_ViewBinding(MyEvaluateAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyEvaluateAty_ViewBinding(MyEvaluateAty target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view has another type.
        target.myEvaluateRvContent = Utils.findRequiredViewAsType(source, R.id.my_evaluate_rv_content, "field 'myEvaluateRvContent'", RecyclerView.class);
        target.myEvaluateSrlRefresh = Utils.findRequiredViewAsType(source, R.id.my_evaluate_srl_refresh, "field 'myEvaluateSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEvaluateAty target = this.target;
        // Calling unbind twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myEvaluateRvContent = null;
        target.myEvaluateSrlRefresh = null;
    }
}
