/*
 * A full-width dialog at the bottom of the screen for cancelling an order. On each start it asks
 * System/getReason for reasons of type "3" for a shop or "1" otherwise, loads them into the
 * adapter and selects the first. Confirm reads the selected reason and posts either a shop cancel
 * with the reason text or a user cancel with the reason id. When that request completes, the
 * callback is notified and the dialog dismisses. setOrderId and setShop must be called before
 * showing, because onStart and the confirm click read those fields.
 */
package com.milatec.ceramshop.dialog.cancel_order;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.system.GetReasonBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.ceramshop.dialog.cancel_order.adt.CancelOrderAdt;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class CancelOrderDialog extends BaseDialog<CancelOrderDialog.Holder> {
    private final String userType = "1";
    private final String shopType = "3";

    private Callback callback;
    private String orderId;
    /**
     * Chooses both the reason type requested and the cancel endpoint used on confirm.
     */
    private boolean isShop = false;

    @Override
    protected void requestData() {
        // Runs on every onStart, so the reason list is fetched again each time the dialog is
        // shown.
        getReason(isShop ? shopType : userType);
    }

    public CancelOrderDialog setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public CancelOrderDialog setShop(boolean shop) {
        isShop = shop;
        return this;
    }

    public CancelOrderDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void bindContent(@NonNull CancelOrderDialog.Holder holder) {
        holder.cancelOrderAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row marks it selected in the adapter, and the confirm click reads that
                // choice back.
                holder.cancelOrderAdt.setSelectedPosition(position);
            }
        });
        // bindContent runs on each start, and setOnClickListener replaces the earlier listener
        // rather than adding another.
        holder.cancelOrderIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.cancelOrderTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedPosition returns the selected reason bean, or null when none is
                // selected, in which case a toast is shown and the dialog stays open.
                GetReasonBean.ListBean selectedReason = holder.cancelOrderAdt.getSelectedPosition();
                if (null == selectedReason) {
                    Toast.makeText(getContext(), R.string.str_no_select_order_cancel_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The shop endpoint takes the reason text and the user endpoint takes reason_id.
                if (isShop) {
                    // UserUtils.getUserId supplies the value sent as shop_id as well as m_id.
                    shopCancelOrder(UserUtils.getUserId(), orderId, selectedReason.getReason());
                } else {
                    userCancelOrder(UserUtils.getUserId(), orderId, selectedReason.getReason_id());
                }
            }
        });
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected CancelOrderDialog.Holder createDialogHolder(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_cancel_order, container, false);
        return new Holder(view);
    }

    private void getReason(String type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        new ApiTool<MilaTecResponse<GetReasonBean>>().postApi("System/getReason", params, new ApiListener<MilaTecResponse<GetReasonBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetReasonBean> result, Call call, Response response) {
                Holder holder = getHolder();
                // The response can arrive after onDestroyView, when getHolder is null, and it is
                // then dropped.
                if (null == holder) return;
                holder.cancelOrderAdt.setNewData(result.getData().getList());
                // Replacing the data and then selecting index 0 preselects the first reason on
                // each load.
                holder.cancelOrderAdt.setSelectedPosition(0);
            }
        });
    }

    private void userCancelOrder(String mId, String orderId, String reasonId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("order_id", orderId);
        params.put("reason_id", reasonId);
        new ApiTool<MilaTecResponse<Void>>().postApi("OrderInfo/cancelOrder", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> result, Call call, Response response) {
                // The callback fires before dismiss, so it runs while the dialog is still
                // attached.
                if (callback != null) callback.onSucceed();
                dismiss();
            }
        });
    }

    private void shopCancelOrder(String shopId, String orderId, String reason) {
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId);
        params.put("order_id", orderId);
        params.put("reason", reason);
        new ApiTool<MilaTecResponse<Void>>().postApi("ShopOrder/cancel", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> result, Call call, Response response) {
                if (callback != null) callback.onSucceed();
                dismiss();
            }
        });
    }

    public interface Callback {
        void onSucceed();
    }

    /**
     * Binds its fields with ButterKnife and sets up the reason list as soon as it is built.
     */
    public static class Holder extends BaseDialog.DialogHolder {
        @BindView(R.id.cancel_order_iv_close)
        ImageView cancelOrderIvClose;
        @BindView(R.id.cancel_order_rv_reason)
        RecyclerView cancelOrderRvReason;
        @BindView(R.id.cancel_order_tv_confirm)
        TextView cancelOrderTvConfirm;

        public CancelOrderAdt cancelOrderAdt;

        public Holder(View contentView) {
            super(contentView);
            // Must come before the next lines, since cancelOrderRvReason is null until bound.
            ButterKnife.bind(this, contentView);
            cancelOrderRvReason.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
            cancelOrderRvReason.addItemDecoration(new DpLinearLayoutDecoration(contentView.getContext(), DividerItemDecoration.VERTICAL, 1));
            // The adapter starts empty, and getReason fills it when its response arrives.
            cancelOrderAdt = new CancelOrderAdt(null);
            cancelOrderRvReason.setAdapter(cancelOrderAdt);
        }
    }
}
