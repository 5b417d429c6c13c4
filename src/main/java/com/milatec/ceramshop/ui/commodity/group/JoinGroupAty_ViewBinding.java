/*
 * Binds every view JoinGroupAty declares with @BindView and routes clicks on the function button
 * to onViewClicked, and unbind reverses both. Each field lookup throws, naming the field, when the
 * id is missing or the view has another type. A layout mismatch therefore fails at bind time
 * instead of later as a null.
 */
package com.milatec.ceramshop.ui.commodity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class JoinGroupAty_ViewBinding implements Unbinder {
    private JoinGroupAty target;

    /**
     * Kept so that unbind can detach the click listener after the activity's own field has been
     * nulled.
     */
    private View functionBtnView;

    @UiThread
    public JoinGroupAty_ViewBinding(JoinGroupAty target) {
        // The decor view is the root of the window, so ids anywhere in the activity layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinGroupAty_ViewBinding(JoinGroupAty target, View source) {
        this.target = target;

        View view;
        target.joinGroupIvCover = Utils.findRequiredViewAsType(source, R.id.join_group_iv_cover, "field 'joinGroupIvCover'", ImageView.class);
        target.joinGroupTvCommodityName = Utils.findRequiredViewAsType(source, R.id.join_group_tv_commodity_name, "field 'joinGroupTvCommodityName'", TextView.class);
        target.joinGroupTvPrice = Utils.findRequiredViewAsType(source, R.id.join_group_tv_price, "field 'joinGroupTvPrice'", TextView.class);
        target.joinGroupTvGroupNumber = Utils.findRequiredViewAsType(source, R.id.join_group_tv_group_number, "field 'joinGroupTvGroupNumber'", TextView.class);
        target.joinGroupTvCommodityNumber = Utils.findRequiredViewAsType(source, R.id.join_group_tv_commodity_number, "field 'joinGroupTvCommodityNumber'", TextView.class);
        target.joinGroupTvSinglePrice = Utils.findRequiredViewAsType(source, R.id.join_group_tv_single_price, "field 'joinGroupTvSinglePrice'", TextView.class);
        target.joinGroupTvStatus = Utils.findRequiredViewAsType(source, R.id.join_group_tv_status, "field 'joinGroupTvStatus'", TextView.class);
        target.timeTvHour = Utils.findRequiredViewAsType(source, R.id.time_tv_hour, "field 'timeTvHour'", TextView.class);
        target.timeTvMinute = Utils.findRequiredViewAsType(source, R.id.time_tv_minute, "field 'timeTvMinute'", TextView.class);
        target.timeTvSecond = Utils.findRequiredViewAsType(source, R.id.time_tv_second, "field 'timeTvSecond'", TextView.class);
        target.joinGroupRvParticipantHead = Utils.findRequiredViewAsType(source, R.id.join_group_rv_participant_head, "field 'joinGroupRvParticipantHead'", RecyclerView.class);
        // The button is looked up once as a plain View. The same instance then fills
        // joinGroupTvFunctionBtn after a type-checked cast and also receives the click listener.
        view = Utils.findRequiredView(source, R.id.join_group_tv_function_btn, "field 'joinGroupTvFunctionBtn' and method 'onViewClicked'");
        target.joinGroupTvFunctionBtn = Utils.castView(view, R.id.join_group_tv_function_btn, "field 'joinGroupTvFunctionBtn'", TextView.class);
        functionBtnView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the constructor's target parameter, not the field, so the callback does not
                // depend on this.target, which unbind sets to null.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinGroupAty target = this.target;
        // Guards against a second unbind, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.joinGroupIvCover = null;
        target.joinGroupTvCommodityName = null;
        target.joinGroupTvPrice = null;
        target.joinGroupTvGroupNumber = null;
        target.joinGroupTvCommodityNumber = null;
        target.joinGroupTvSinglePrice = null;
        target.joinGroupTvStatus = null;
        target.timeTvHour = null;
        target.timeTvMinute = null;
        target.timeTvSecond = null;
        target.joinGroupRvParticipantHead = null;
        target.joinGroupTvFunctionBtn = null;

        // Removing the listener drops the anonymous listener's reference to the activity, and the
        // view reference is released afterwards.
        functionBtnView.setOnClickListener(null);
        functionBtnView = null;
    }
}
