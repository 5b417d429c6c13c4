/*
 * Connects OrderEvaluateAty's annotated fields to views found in a source view and wires the
 * empty-image group's click to onViewClicked. The one-argument constructor uses the window's decor
 * view as the source. unbind later clears every field and removes the click listener, and it may
 * run only once.
 */
package com.milatec.ceramshop.ui.mine.my_order.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class OrderEvaluateAty_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private OrderEvaluateAty target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View noImageView;

    public OrderEvaluateAty_ViewBinding(OrderEvaluateAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderEvaluateAty_ViewBinding(final OrderEvaluateAty target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type; the quoted text
        // names the field in that error message.
        target.evaluateIvCommodityCover = Utils.findRequiredViewAsType(source, R.id.evaluate_iv_commodity_cover, "field 'evaluateIvCommodityCover'", ImageView.class);
        target.evaluateTvCommodityName = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_commodity_name, "field 'evaluateTvCommodityName'", TextView.class);
        target.evaluateTvCommoditySpecification = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_commodity_specification, "field 'evaluateTvCommoditySpecification'", TextView.class);
        target.evaluateTvPrice = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_price, "field 'evaluateTvPrice'", TextView.class);
        target.evaluateTvCommodityNumber = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_commodity_number, "field 'evaluateTvCommodityNumber'", TextView.class);
        target.evaluateRbStar = Utils.findRequiredViewAsType(source, R.id.evaluate_rb_star, "field 'evaluateRbStar'", RatingBar.class);
        target.evaluateEdtInput = Utils.findRequiredViewAsType(source, R.id.evaluate_edt_input, "field 'evaluateEdtInput'", EditText.class);
        View view;
        // Looked up untyped first because the same view serves both as a field and as a click
        // source; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.evaluate_group_no_image, "field 'evaluateGroupNoImage' and method 'onViewClicked'");
        target.evaluateGroupNoImage = Utils.castView(view, R.id.evaluate_group_no_image, "field 'evaluateGroupNoImage'", Group.class);
        noImageView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap doesn't start two
        // permission requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.evaluateGroupHaveGroup = Utils.findRequiredViewAsType(source, R.id.evaluate_group_have_group, "field 'evaluateGroupHaveGroup'", Group.class);
        target.evaluateRvImages = Utils.findRequiredViewAsType(source, R.id.evaluate_rv_images, "field 'evaluateRvImages'", RecyclerView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderEvaluateAty target = this.target;
        // A second call throws instead of clearing the fields twice.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Releasing the target first makes any later unbind call fail the check above.
        this.target = null;

        target.evaluateIvCommodityCover = null;
        target.evaluateTvCommodityName = null;
        target.evaluateTvCommoditySpecification = null;
        target.evaluateTvPrice = null;
        target.evaluateTvCommodityNumber = null;
        target.evaluateRbStar = null;
        target.evaluateEdtInput = null;
        target.evaluateGroupNoImage = null;
        target.evaluateGroupHaveGroup = null;
        target.evaluateRvImages = null;
        target.text1 = null;
        target.text2 = null;

        // Removing the listener drops the callback that captured the activity.
        noImageView.setOnClickListener(null);
        noImageView = null;
    }
}
