/*
 * Lets the user request a refund on one order. The screen closes when the user is not logged in or
 * the intent lacks an order id under KEY_ORDER_ID. Refund reasons of type "2" are loaded from
 * System/getReason into a two-column grid, and the first reason is preselected. Confirming posts
 * the user id, order id, selected reason id and free text to OrderInfo/applyRefund. It then shows
 * the server message, sets MyOrderUtils' all-refresh flag and closes. The reason adapter is
 * created in onCreateActivity, and both network callbacks and the confirm click read it.
 */
package com.milatec.ceramshop.ui.mine.my_order.apply_refund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetReasonBean;
import com.milatec.ceramshop.ui.BaseAty;
import com.milatec.ceramshop.ui.mine.my_order.apply_refund.adt.ApplyRefundReasonAdt;
import com.milatec.ceramshop.utils.LoginStatusUtils;
import com.milatec.ceramshop.utils.MyOrderUtils;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.Commonly;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description ： 申请退款
 */
public class ApplyRefundAty extends BaseAty {

    /**
     * Callers must put the order id as a String extra under this key.
     */
    public static final String KEY_ORDER_ID = "orderId";

    /**
     * Sent as the "type" parameter when fetching reasons.
     */
    private final String type = "2"; // 原因类型

    private ApplyRefundReasonAdt mApplyRefundReasonAdt;

    @BindView(R.id.apply_refund_rv_reason) RecyclerView applyRefundRvReason;
    @BindView(R.id.apply_refund_edt_input) EditText applyRefundEdtInput;
    @BindView(R.id.apply_refund_tv_confirm) TextView applyRefundTvConfirm;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three @BindView fields and the confirm click through
        // ApplyRefundAty_ViewBinding, which searches the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_apply_refund;
    }

    /**
     * No presenter is used; both network calls are made directly in this activity.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_apply_refund);
        // 退款原因列表
        applyRefundRvReason.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts with no data; the getReason callback fills it.
        mApplyRefundReasonAdt = new ApplyRefundReasonAdt(null);
        mApplyRefundReasonAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only records the selection in the adapter; nothing is sent until confirm.
                mApplyRefundReasonAdt.setSelectedPosition(position);
            }
        });
        applyRefundRvReason.setAdapter(mApplyRefundReasonAdt);
    }

    @Override
    protected void initialized() {
        // A user who is not logged in gets the screen closed.
        if (!LoginStatusUtils.checkLoginStatus(this)) {
            finish();
        }
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        // A missing or empty order id also closes the screen.
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
    }

    @Override
    protected void requestData() {
        // A progress indicator is shown before the reason request is sent.
        showProgress();
        getReason(type);
    }

    @OnClick(R.id.apply_refund_tv_confirm)
    public void onViewClicked() {
        // The selected reason bean is null or has an empty id when nothing usable is picked.
        GetReasonBean.ListBean selectedReason = mApplyRefundReasonAdt.getSelectedPosition();
        // A missing selection, or a reason with an empty id, shows a hint and sends no request.
        if (null == selectedReason || TextUtils.isEmpty(selectedReason.getReason_id())) {
            showToast(R.string.str_no_select_refund_reason_hint);
            return;
        }
        showProgress();
        // The free text can be empty; it is sent as apply_refund_reason.
        applyRefund(UserUtils.getUserId(), orderId, selectedReason.getReason_id(), Commonly.getViewText(applyRefundEdtInput));
    }

    /**
     * description ： 获取退款原因
     *
     * @param type 原因类型
     */
    private void getReason(String type) {
        HttpParams params = new HttpParams();
        params.put("type", type);

        new ApiTool<>().postApi("System/getReason", params, new ApiListener<MilaTecResponse<GetReasonBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetReasonBean> response, Call call, Response http_response) {
                // Replaces the whole list and preselects index 0, so confirm works without a tap.
                mApplyRefundReasonAdt.setNewData(response.getData().getList());
                mApplyRefundReasonAdt.setSelectedPosition(0);
            }
        });

    }

    /**
     * The four arguments become form fields whose names are the ones OrderInfo/applyRefund reads.
     */
    private void applyRefund(String m_id, String order_id, String reason_id, String apply_refund_reason) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("order_id", order_id);
        params.put("reason_id", reason_id);
        params.put("apply_refund_reason", apply_refund_reason);

        new ApiTool<>().postApi("OrderInfo/applyRefund", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response http_response) {
                showToast(response.getMessage());
                // The flag is set before finish(), so it is already true by the time the screen
                // closes.
                MyOrderUtils.getInstance().setAllRefresh(true);
                finish();
            }
        });
    }
}
