/*
 * Shows an order's logistics trace as a vertical list, with a timeline drawn beside the rows and a
 * header view for cover, status, company and tracking number. initialized closes the page when the
 * login check fails or no order id was passed. onCreateActivity adds a divider decoration and a
 * TimerShaftDecoration, then attaches the header before handing the adapter to the RecyclerView.
 * LogisticsAdt is given the List<String> built at the start of onCreateActivity.
 */
package com.milatec.ceramshop.ui.mine.my_order.logistics;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dec.timer_shaft.TimerShaftDecoration;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_order.logistics.adt.LogisticsAdt;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流-查看物流信息页面
 */
public class LogisticsAty extends BaseAty {
    /**
     * Intent extra key for the order id; an empty or absent value closes the page in initialized.
     */
    public static final String KEY_ORDER_ID = "orderId";

    @BindView(R.id.logistics_rv_content)
    RecyclerView logisticsRvContent;
    @BindView(R.id.logistics_srl_refresh)
    SwipeRefreshLayout logisticsSrlRefresh;

    private LogisticsAdt logisticsAdt;
    private View mHeadView;

    private ImageView logisticsIvCover;
    private TextView logisticsTvStatus;
    private TextView logisticsTvCompany;
    private TextView logisticsTvTrackingNumber;

    private String orderId;
    private TimerShaftDecoration timerShaftDecoration;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_logistics;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        List<String> strings = new ArrayList<>();
        strings.add("a");
        strings.add("a");
        strings.add("a");
        strings.add("a");
        strings.add("a");
        strings.add("a");
        setTitle(R.string.str_view_logistics);

        logisticsSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // RecyclerView
        logisticsRvContent.setLayoutManager(new LinearLayoutManager(this));
        DpLinearLayoutDecoration decoration = new DpLinearLayoutDecoration(this, LinearLayout.VERTICAL, 1);
        decoration.setHeadLineWidth(10);// 在线条顶端加上10dp的顶部间隔
        logisticsRvContent.addItemDecoration(decoration);
        // 时间轴
        timerShaftDecoration = new TimerShaftDecoration(this);
        timerShaftDecoration.setGravity(TimerShaftDecoration.Gravity.CENTER);// 居中绘制
        timerShaftDecoration.setAligningViewId(R.id.logistics_tv_title);
        // Position 0 is the header added below, so skipping it starts the timeline at the first
        // trace row.
        timerShaftDecoration.setStartDrawPosition(1);// 计时条从第二条开始绘制
        // Counting the header as 0, position 2 is the second trace row.
        timerShaftDecoration.setCurrentDotPosition(2);// 当前计时点设置成第三个条目
        timerShaftDecoration.setDefaultTimeDotRes(R.drawable.dot_defatult_timer_shaft);// 默认节点样式
        timerShaftDecoration.setCurrentTimeDotRes(R.drawable.dot_current_timer_shaft);// 当前节点样式
        timerShaftDecoration.setBackgroundColor(Color.WHITE);// 计时条背景设置成白色
        timerShaftDecoration.setTimerShaftWidth(70);// 计时条宽度设置为70
        timerShaftDecoration.setLineExceedDot(false);// 时间线不超过节点
        timerShaftDecoration.setTimerShaftLineColor(0xFFEDEDED);// 时间轴时间线的颜色
        // Decorations draw in the order they are added, so the timeline is painted after the
        // divider decoration.
        logisticsRvContent.addItemDecoration(timerShaftDecoration);

        initializeHead();
        logisticsAdt = new LogisticsAdt(strings);
        // The header occupies adapter position 0 and shifts every row by one, which the timeline
        // positions above rely on.
        logisticsAdt.addHeaderView(mHeadView);
        logisticsRvContent.setAdapter(logisticsAdt);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(LogisticsAty.this);
    }

    private void initializeHead() {
        // The RecyclerView is passed as parent so the header gets layout params from the list, but
        // attachToRoot is false because the adapter adds it.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_logistics, logisticsRvContent, false);

        logisticsIvCover = mHeadView.findViewById(R.id.logistics_iv_cover);
        logisticsTvStatus = mHeadView.findViewById(R.id.logistics_tv_status);
        logisticsTvCompany = mHeadView.findViewById(R.id.logistics_tv_company);
        logisticsTvTrackingNumber = mHeadView.findViewById(R.id.logistics_tv_tracking_number);
    }

}
