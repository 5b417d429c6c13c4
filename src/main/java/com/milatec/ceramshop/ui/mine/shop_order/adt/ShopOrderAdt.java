/*
 * Fills each row of a shop's order list with the order number, status name, paid total, a nested
 * list of the order's goods and up to three action buttons. convert hides all three buttons,
 * re-shows some according to the order status, and then lets a non-empty refund status override
 * that choice. Taps are only registered here; they reach the item-child click listener set on this
 * adapter by its owner.
 */
package com.milatec.ceramshop.ui.mine.shop_order.adt;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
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

public class ShopOrderAdt extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {

    public ShopOrderAdt(@Nullable List<OrderListBean.ListBean> data) {
        super(R.layout.listitem_shop_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ListBean item) {
        commodity((RecyclerView) helper.getView(R.id.shop_order_rv_commodity), item.getGoods_list());

        // These ids are reported to the adapter's item-child click listener. The total fills the
        // str_total_sum pattern with the paid amount, or "0.00" when blank, and the
        // clr_default_money color, and the result is parsed as HTML. The chain ends by hiding all
        // three buttons, because rows are recycled and would otherwise keep the buttons of an
        // earlier order.
        helper.addOnClickListener(
                R.id.shop_order_tv_function_one,
                R.id.shop_order_tv_function_two,
                R.id.shop_order_tv_function_three,

                R.id.shop_order_view_commodity
        )
                .setText(R.id.shop_order_tv_total,
                        fromHtml(
                                format(
                                        getStr(R.string.str_total_sum),
                                        checkStr(item.getPay_amounts(), "0.00"),
                                        ResourceUtils.getColor(mContext, R.color.clr_default_money)
                                )
                        )
                )
                .setText(R.id.shop_order_tv_order_sn, "订单编号：" + item.getOrder_sn())
                .setText(R.id.shop_order_tv_status, item.getStatus_name())

                .setGone(R.id.shop_order_tv_function_one, false)
                .setGone(R.id.shop_order_tv_function_two, false)
                .setGone(R.id.shop_order_tv_function_three, false);

        // Only statuses "2" and "3" show buttons: slot two reads str_cancel_order in both cases,
        // while slot one reads str_take_order for "2" and str_confirm_shipments for "3". Every
        // other status leaves all three hidden.
        switch (item.getStatus()) {
            case "2":
                helper.setGone(R.id.shop_order_tv_function_two, true)
                        .setText(R.id.shop_order_tv_function_two, R.string.str_cancel_order)

                        .setGone(R.id.shop_order_tv_function_one, true)
                        .setText(R.id.shop_order_tv_function_one, R.string.str_take_order);
                break;
            case "3":
                helper.setGone(R.id.shop_order_tv_function_two, true)
                        .setText(R.id.shop_order_tv_function_two, R.string.str_cancel_order)

                        .setGone(R.id.shop_order_tv_function_one, true)
                        .setText(R.id.shop_order_tv_function_one, R.string.str_confirm_shipments);
                break;
            case "4":
                break;
            case "5":
                break;

            case "7":
                break;

            case "11":
                break;
        }

        // With no refund status the status-based buttons stand; otherwise the refund switch runs
        // last and wins over them.
        if (TextUtils.isEmpty(item.getRefund_status())) return;
        switch (item.getRefund_status()) {
            case "1":
                // Slots one and two show as str_confirm_refund and str_refuse_refund only when
                // getShop_attitude() is exactly "0"; any other value, null included, hides both.
                // Slot three stays hidden from the reset.
                helper.setGone(R.id.shop_order_tv_function_one, "0".equals(item.getShop_attitude()))
                        .setText(R.id.shop_order_tv_function_one, R.string.str_confirm_refund)

                        .setGone(R.id.shop_order_tv_function_two, "0".equals(item.getShop_attitude()))
                        .setText(R.id.shop_order_tv_function_two, R.string.str_refuse_refund);

                break;
            case "2":
                // Refund status "2" hides all three buttons even if the order status showed some;
                // "3" and "4" keep the status-based buttons.
                helper.setGone(R.id.shop_order_tv_function_one, false)

                        .setGone(R.id.shop_order_tv_function_two, false)

                        .setGone(R.id.shop_order_tv_function_three, false);
                break;
            case "3":
                break;
            case "4":

                break;
        }
    }

    /**
     * The layout manager and divider are added only when missing, because the row view is reused
     * and addItemDecoration would stack another divider on each bind. Vertical scrolling is turned
     * off so the goods list does not scroll inside the outer list. A fresh ShopOrderCommodityAdt
     * is attached on every call.
     */
    private void commodity(RecyclerView rv, List<OrderCommodityBean> data) {
        if (null == rv.getLayoutManager())
            rv.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        if (rv.getItemDecorationCount() == 0) {
            DpLinearLayoutDecoration line = new DpLinearLayoutDecoration(mContext, LinearLayout.VERTICAL);
            line.setButtcockLine(true);
            rv.addItemDecoration(line);
        }
        rv.setAdapter(new ShopOrderCommodityAdt(data));
    }


    private String getStr(@StringRes int resId) {
        return ResourceUtils.getString(mContext, resId);
    }

    /**
     * A null or empty pattern returns "" instead of reaching String.format.
     */
    private String format(String format, Object... args) {
        if (TextUtils.isEmpty(format)) return "";
        return String.format(format, args);
    }

    /**
     * The flag makes color names in the markup follow CSS color definitions.
     */
    private CharSequence fromHtml(String source) {
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS);
    }

    /**
     * Falls back to affirm when the value is null or blank after trimming; for example, "  "
     * becomes "0.00".
     */
    private String checkStr(String validated, String affirm) {
        return null == validated || TextUtils.isEmpty(validated.trim()) ? affirm : validated;
    }
}
