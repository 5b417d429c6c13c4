/*
 * Attaches MyGroupDetailsAty's views. The constructor looks up each required view under a root
 * view, which is the window's decor view by default, and assigns it to the matching target field.
 * It also routes clicks on both function buttons to target.onViewClicked through
 * DebouncingOnClickListener. unbind reverses this: it nulls every field, removes both click
 * listeners, and throws if the bindings were already cleared.
 */
package com.milatec.ceramshop.ui.mine.my_group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.ceramshop.R;

public class MyGroupDetailsAty_ViewBinding implements Unbinder {
    /**
     * Held until unbind; afterwards it is null, which is how a second unbind is detected.
     */
    private MyGroupDetailsAty target;

    /**
     * Button reference kept only so unbind can later remove its click listener.
     */
    private View view2131231584;
    private View view2131231585;

    public MyGroupDetailsAty_ViewBinding(MyGroupDetailsAty target) {
        // Using the decor view as root means lookups search the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public MyGroupDetailsAty_ViewBinding(final MyGroupDetailsAty target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type makes findRequiredViewAsType fail, naming the quoted
        // field in the error.
        target.myGroupDetailsIvCover = Utils.findRequiredViewAsType(source, R.id.my_group_details_iv_cover, "field 'myGroupDetailsIvCover'", ImageView.class);
        target.myGroupDetailsTvCommodityName = Utils.findRequiredViewAsType(source, R.id.my_group_details_tv_commodity_name, "field 'myGroupDetailsTvCommodityName'", TextView.class);
        target.myGroupDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.my_group_details_tv_price, "field 'myGroupDetailsTvPrice'", TextView.class);
        target.myGroupDetailsTvGroupNumber = Utils.findRequiredViewAsType(source, R.id.my_group_details_tv_group_number, "field 'myGroupDetailsTvGroupNumber'", TextView.class);
        target.myGroupDetailsTvCommodityNumber = Utils.findRequiredViewAsType(source, R.id.my_group_details_tv_commodity_number, "field 'myGroupDetailsTvCommodityNumber'", TextView.class);
        target.myGroupDetailsTvSinglePrice = Utils.findRequiredViewAsType(source, R.id.my_group_details_tv_single_price, "field 'myGroupDetailsTvSinglePrice'", TextView.class);
        target.myGroupDetailsIncludeTime = Utils.findRequiredViewAsType(source, R.id.my_group_details_include_time, "field 'myGroupDetailsIncludeTime'", LinearLayout.class);
        target.myGroupDetailsTvResult = Utils.findRequiredViewAsType(source, R.id.my_group_details_tv_result, "field 'myGroupDetailsTvResult'", TextView.class);
        target.myGroupDetailsTvStatus = Utils.findRequiredViewAsType(source, R.id.my_group_details_tv_status, "field 'myGroupDetailsTvStatus'", TextView.class);
        target.timeTvHour = Utils.findRequiredViewAsType(source, R.id.time_tv_hour, "field 'timeTvHour'", TextView.class);
        target.timeTvMinute = Utils.findRequiredViewAsType(source, R.id.time_tv_minute, "field 'timeTvMinute'", TextView.class);
        target.timeTvSecond = Utils.findRequiredViewAsType(source, R.id.time_tv_second, "field 'timeTvSecond'", TextView.class);
        target.myGroupDetailsRvParticipantHead = Utils.findRequiredViewAsType(source, R.id.my_group_details_rv_participant_head, "field 'myGroupDetailsRvParticipantHead'", RecyclerView.class);
        // The button is found as a plain View first, so one reference serves both the field cast
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.my_group_details_tv_function_one, "field 'myGroupDetailsTvFunctionOne' and method 'onViewClicked'");
        target.myGroupDetailsTvFunctionOne = Utils.castView(view, R.id.my_group_details_tv_function_one, "field 'myGroupDetailsTvFunctionOne'", TextView.class);
        view2131231584 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_group_details_tv_function_two, "field 'myGroupDetailsTvFunctionTwo' and method 'onViewClicked'");
        target.myGroupDetailsTvFunctionTwo = Utils.castView(view, R.id.my_group_details_tv_function_two, "field 'myGroupDetailsTvFunctionTwo'", TextView.class);
        view2131231585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyGroupDetailsAty target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later call fails at the
        // check above.
        this.target = null;

        target.myGroupDetailsIvCover = null;
        target.myGroupDetailsTvCommodityName = null;
        target.myGroupDetailsTvPrice = null;
        target.myGroupDetailsTvGroupNumber = null;
        target.myGroupDetailsTvCommodityNumber = null;
        target.myGroupDetailsTvSinglePrice = null;
        target.myGroupDetailsIncludeTime = null;
        target.myGroupDetailsTvResult = null;
        target.myGroupDetailsTvStatus = null;
        target.timeTvHour = null;
        target.timeTvMinute = null;
        target.timeTvSecond = null;
        target.myGroupDetailsRvParticipantHead = null;
        target.myGroupDetailsTvFunctionOne = null;
        target.myGroupDetailsTvFunctionTwo = null;

        // Removing the listeners stops the views from keeping a reference back to the activity.
        view2131231584.setOnClickListener(null);
        view2131231584 = null;
        view2131231585.setOnClickListener(null);
        view2131231585 = null;
    }
}
