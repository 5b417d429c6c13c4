/*
 * Builds one card per order: a nested, non-scrolling list of the order's goods, the shop name, the
 * status text, the total paid, and up to three action buttons. Which buttons show, and their
 * labels, is decided first by the order status and then overridden by the refund status. Clicks on
 * the three buttons, the goods area and the shop name are registered as child clicks for the
 * adapter's owner to handle. The private helpers read a string resource, format it, substitute
 * defaults for blank values and parse the result as HTML.
 */
package com.milatec.ceramshop.ui.mine.my_order.adt;

import android.text.TextUtils;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.order_info.OrderCommodityBean;
import com.milatec.ceramshop.bean.order_info.OrderListBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.utils.ResourceUtils;

import java.util.List;

/**
 * description ： 我的订单列表
 */
public class MyOrderAdt extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {

    /**
     * Every row inflates listitem_my_order; the data list is handed to BaseQuickAdapter as given.
     */
    public MyOrderAdt(List<OrderListBean.ListBean> data) {
        super(R.layout.listitem_my_order, data);
    }

    /**
     * View holders are recycled, so the chain below first hides all three buttons; otherwise a
     * button shown for an earlier order would stay visible. A blank pay amount is shown as "0.00".
     * It is formatted together with the money colour int into str_total_sum.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {
        // 商品信息
        commodity(helper.getView(R.id.my_order_rv_commodity), item.getGoods_list());
        // 底部功能按钮
        helper.addOnClickListener(R.id.my_order_tv_function_one,
                R.id.my_order_tv_function_two,
                R.id.my_order_tv_function_three,
                R.id.my_order_view_commodity,
                R.id.my_order_tv_shop_name)
                .setText(R.id.my_order_tv_total,
                        fromHtml(format(getStr(R.string.str_total_sum), checkStr(item.getPay_amounts(), "0.00"), ResourceUtils.getColor(mContext, R.color.clr_default_money))))
                .setText(R.id.my_order_tv_shop_name, item.getShop_name())
                .setText(R.id.my_order_tv_status, item.getStatus_name())
                .setGone(R.id.my_order_tv_function_one, false)
                .setGone(R.id.my_order_tv_function_two, false)
                .setGone(R.id.my_order_tv_function_three, false);
        // A switch on a String throws NullPointerException when the status is null. Any status not
        // listed leaves all three buttons hidden.
        switch (item.getStatus()) {
            case "1":// 显示立即付款+取消按钮
                helper.setGone(R.id.my_order_tv_function_one, true)
                        .setGone(R.id.my_order_tv_function_two, true)
                        .setText(R.id.my_order_tv_function_one, R.string.str_immediate_payment)
                        .setText(R.id.my_order_tv_function_two, R.string.str_cancel_order);
                break;
            case "2":// 显示取消订单
                helper.setGone(R.id.my_order_tv_function_two, true)
                        .setText(R.id.my_order_tv_function_two, R.string.str_cancel_order);
                break;
            case "3":// 显示申请退款
                // The refund button appears only while the order has no refund status; null and
                // empty both count as none.
                if (TextUtils.isEmpty(item.getRefund_status())) {// 判空退款状态
                    helper.setGone(R.id.my_order_tv_function_one, true)
                            .setText(R.id.my_order_tv_function_one, R.string.str_apply_refund);
                }
                break;
            // In this case confirm-receiving always takes slot one, so the refund button, when
            // allowed, moves to slot two.
            case "4":// 显示申请退款、确认收货
                helper.setGone(R.id.my_order_tv_function_one, true)
                        .setText(R.id.my_order_tv_function_one, R.string.str_confirm_receiving);
                if (TextUtils.isEmpty(item.getRefund_status())) {// 判空退款状态
                    helper.setGone(R.id.my_order_tv_function_two, true)
                            .setText(R.id.my_order_tv_function_two, R.string.str_apply_refund);
                }
                break;
            case "5":// 显示申请退款、评价
                if (TextUtils.isEmpty(item.getRefund_status())) {// 判空退款状态
                    helper.setGone(R.id.my_order_tv_function_two, true)
                            .setText(R.id.my_order_tv_function_two, R.string.str_apply_refund);
                }
                // A null or any value other than "1" counts as not yet evaluated.
                if (!"1".equals(item.getIs_comm())) {// 未评价
                    helper.setGone(R.id.my_order_tv_function_one, true)
                            .setText(R.id.my_order_tv_function_one, R.string.str_evaluate);
                }
                break;
            // Statuses "7" and "11" keep the hidden state set above.
            case "7":// 什么都不做
                break;
            case "11":// 什么都不做
                break;
        }


        // With no refund status the buttons chosen by the order status are final.
        if (TextUtils.isEmpty(item.getRefund_status())) {
            return;
        }

        // This runs after the status switch and overrides its result. Example: status "4" with
        // refund status "1" first shows confirm-receiving in slot one. This case then hides slot
        // one and shows only cancel-apply in slot two.
        switch (item.getRefund_status()) {
            case "1":// 显示取消申请
                helper.setGone(R.id.my_order_tv_function_one, false)
                        .setGone(R.id.my_order_tv_function_three, false)
                        .setGone(R.id.my_order_tv_function_two, true)
                        .setText(R.id.my_order_tv_function_two, R.string.str_cancel_apply);
                break;
            // Refund status "2" hides every button, whatever the order status chose.
            case "2":// 隐藏全部按钮
                helper.setGone(R.id.my_order_tv_function_one, false)
                        .setGone(R.id.my_order_tv_function_two, false)
                        .setGone(R.id.my_order_tv_function_three, false);
                break;
            // Refund statuses "3" and "4", and any unlisted value, keep the status-based buttons.
            case "3":
                break;
            case "4":
                break;
        }

    }

    /**
     * description ： 商品信息
     */
    private void commodity(RecyclerView view, List<OrderCommodityBean> goodsList) {
        // The nested RecyclerView is reused across binds, so the layout manager is set only once.
        // Vertical scrolling is off so the outer list handles scrolling.
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // The count check stops a new decoration from stacking up on every bind of a recycled row.
        if (view.getItemDecorationCount() == 0) {
            DpLinearLayoutDecoration decoration = new DpLinearLayoutDecoration(mContext, 1);
            decoration.setButtcockLine(true);
            view.addItemDecoration(decoration);
        }
        // A fresh goods adapter is created on every bind, so no goods list carries over from a
        // previous order.
        view.setAdapter(new MyOrderCommodityAdt(goodsList));
    }

    private String getStr(int resId) {
        return ResourceUtils.getString(mContext, resId);
    }

    /**
     * A null or empty format string yields "" rather than reaching String.format.
     */
    private String format(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        return String.format(format, args);
    }

    /**
     * Converts the formatted string's HTML markup into styled text for the TextView.
     */
    private CharSequence fromHtml(String source) {
        return HtmlCompat.fromHtml(source, 256);
    }

    /**
     * Null, empty or whitespace-only input returns the default. Anything else is returned
     * untrimmed, so " 12.50 " stays " 12.50 ".
     */
    private String checkStr(String str, String defaultStr) {
        return str == null || TextUtils.isEmpty(str.trim()) ? defaultStr : str;
    }

}
