/*
 * Sets up the group details screen. It binds the product, price, status, countdown and participant
 * views, titles the page, and configures the participant RecyclerView as a horizontal strip with a
 * transparent divider. No data is requested or written into the bound views here.
 */
package com.milatec.ceramshop.ui.commodity.group;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.commodity.group.adt.ParticipantHeadAdt;
import com.milatec.tab.ui.BasePresenter;

/**
 * 参团
 */
public class JoinGroupAty extends BaseAty {

    @BindView(R.id.join_group_iv_cover)
    ImageView joinGroupIvCover;
    @BindView(R.id.join_group_tv_commodity_name)
    TextView joinGroupTvCommodityName;
    @BindView(R.id.join_group_tv_price)
    TextView joinGroupTvPrice;
    @BindView(R.id.join_group_tv_group_number)
    TextView joinGroupTvGroupNumber;
    @BindView(R.id.join_group_tv_commodity_number)
    TextView joinGroupTvCommodityNumber;
    @BindView(R.id.join_group_tv_single_price)
    TextView joinGroupTvSinglePrice;
    @BindView(R.id.join_group_tv_status)
    TextView joinGroupTvStatus;
    /**
     * Hours, minutes and seconds each have their own TextView.
     */
    @BindView(R.id.time_tv_hour)
    TextView timeTvHour;
    @BindView(R.id.time_tv_minute)
    TextView timeTvMinute;
    @BindView(R.id.time_tv_second)
    TextView timeTvSecond;
    @BindView(R.id.join_group_rv_participant_head)
    RecyclerView joinGroupRvParticipantHead;
    @BindView(R.id.join_group_tv_function_btn)
    TextView joinGroupTvFunctionBtn;

    /**
     * Adapter for the participant strip, created with no arguments.
     */
    private ParticipantHeadAdt mParticipantHeadAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_join_group;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the function button's click to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_group_details);

        // Horizontal orientation with reverseLayout false lays the avatars out from the start
        // edge.
        joinGroupRvParticipantHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DpLinearLayoutDecoration dpLinearLayoutDecoration = new DpLinearLayoutDecoration(this, 15, 1);
        // The alpha byte is zero, so the divider is fully transparent.
        dpLinearLayoutDecoration.setDividerColor(0x00ffffff);
        joinGroupRvParticipantHead.addItemDecoration(dpLinearLayoutDecoration);
        mParticipantHeadAdt = new ParticipantHeadAdt();
        joinGroupRvParticipantHead.setAdapter(mParticipantHeadAdt);
    }

    @OnClick(R.id.join_group_tv_function_btn)
    public void onViewClicked() {
    }
}
