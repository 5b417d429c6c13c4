/*
 * Tests a merchant handling shop orders through the status tabs: taking and shipping an order,
 * agreeing to or refusing a refund, and cancelling with a reason from the list and from the
 * details screen. orders opens the order list from an entry in the Mine tab's shop header and
 * waits until rows have loaded. statuses reads status names from the adapter's data, and most
 * checks compare those lists after each action. Some results are also checked with post against
 * the server or through the details screen.
 */
package com.milatec.ceramshop.ui.mine.shop_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.order_info.OrderListBean;
import com.milatec.ceramshop.dialog.cancel_order.CancelOrderDialog;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.mine.ShopJobTestCase;
import com.milatec.ceramshop.ui.mine.shop_order.adt.ShopOrderAdt;
import com.milatec.ceramshop.ui.mine.shop_order.details.ShopOrderDetailsAty;
import com.milatec.ceramshop.ui.mine.shop_order.refuse_refund.RefuseRefundAty;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The merchant works through the shop's orders, tab by tab. */
public class ShopOrderTest extends ShopJobTestCase {

    /** The shop's orders from the Mine tab's shop header entry with this view id. */
    private FragmentActivity orders(int entry) {
        MainAty main = mine(MERCHANT);
        View header = row(list(main), 0);      // the headers: the member's, then the shop's
        tap(header.findViewById(entry));
        FragmentActivity orders = (FragmentActivity) open(main);
        // The list loads asynchronously; returning only once it has rows lets callers read
        // statuses right away.
        waitFor(() -> rows(orders).getAdapter().getItemCount() > 0);
        return orders;
    }

    private static RecyclerView rows(Activity orders) {
        return orders.findViewById(R.id.content_rv);
    }

    private static List<String> statuses(Activity orders) {
        List<String> out = new ArrayList<>();
        // Status names come from the adapter's data, not from the views, so rows not currently
        // laid out still count.
        for (OrderListBean.ListBean bean : ((ShopOrderAdt) rows(orders).getAdapter()).getData()) out.add(bean.getStatus_name());
        return out;
    }

    @Test
    public void merchantTakesAnOrderAndShipsIt() {
        FragmentActivity orders = orders(R.id.shop_order_more_tv);
        // The full list in seed order: one order for most statuses and two waiting to ship.
        assertEquals(Arrays.asList("待付款", "待接单", "待发货", "待发货", "配送中", "退款申请中", "待评价"), statuses(orders));

        click(orders, R.id.shop_order_tv_await_take_orders);
        assertEquals(Arrays.asList("待接单"), statuses(orders));
        // On a row waiting to be taken, function one takes the order once the HintDialog is
        // confirmed, and the row then leaves this tab.
        tap(row(rows(orders), 0).findViewById(R.id.shop_order_tv_function_one));
        tap(dialog(orders, HintDialog.class).findViewById(R.id.hint_tv_positive));
        assertEquals("接单成功", toast());
        assertEquals(0, ((ShopOrderAdt) rows(orders).getAdapter()).getData().size());

        click(orders, R.id.shop_order_tv_already_take_orders);
        // The two seed orders waiting to ship plus the one just taken make three.
        assertEquals(3, statuses(orders).size());
        // The number of the order about to be shipped is kept so it can be found again in the
        // delivery tab, where it joins the seed order already in delivery.
        String orderSn = ((ShopOrderAdt) rows(orders).getAdapter()).getItem(2).getOrder_sn();
        tap(row(rows(orders), 2).findViewById(R.id.shop_order_tv_function_one));
        tap(dialog(orders, HintDialog.class).findViewById(R.id.hint_tv_positive));
        assertEquals("发货成功", toast());
        assertEquals(2, statuses(orders).size());

        click(orders, R.id.shop_order_tv_distribution);
        assertEquals(Arrays.asList("配送中", "配送中"), statuses(orders));
        // The delivery tab holds two orders; the index, 0 or 1, is chosen by matching the kept
        // order number.
        int shipped = orderSn.equals(((ShopOrderAdt) rows(orders).getAdapter()).getItem(0).getOrder_sn()) ? 0 : 1;
        tap(row(rows(orders), shipped));
        Activity details = open(orders);
        assertTrue(details instanceof ShopOrderDetailsAty);
        waitFor(() -> !text(details, R.id.order_details_tv_status).isEmpty());
        assertEquals("配送中", text(details, R.id.order_details_tv_status));
        assertTrue(text(details, R.id.order_details_tv_order_code).contains(orderSn));
    }

    @Test
    public void merchantAgreesToARefund() {
        FragmentActivity orders = orders(R.id.shop_sale_tv);
        assertEquals(Arrays.asList("退款申请中"), statuses(orders));
        View refund = row(rows(orders), 0);
        // For a refund under way, function one is the agree button.
        assertEquals("同意退款", ((android.widget.TextView) refund.findViewById(R.id.shop_order_tv_function_one)).getText().toString());
        tap(refund.findViewById(R.id.shop_order_tv_function_one));
        tap(dialog(orders, HintDialog.class).findViewById(R.id.hint_tv_positive));
        assertEquals(Arrays.asList("已退款"), statuses(orders));
        // A refunded row no longer offers the action.
        assertEquals(View.GONE, row(rows(orders), 0).findViewById(R.id.shop_order_tv_function_one).getVisibility());
    }

    @Test
    public void merchantRefusesARefundWithAReason() {
        FragmentActivity orders = orders(R.id.shop_sale_tv);
        tap(row(rows(orders), 0).findViewById(R.id.shop_order_tv_function_two));
        Activity refuse = open(orders);
        assertTrue(refuse instanceof RefuseRefundAty);
        click(refuse, R.id.refuse_refund_tv_confirm);
        // The empty-reason toast repeats the reason field's hint, so the test reads the hint
        // instead of a fixed string.
        assertEquals(((android.widget.EditText) refuse.findViewById(R.id.refuse_refund_edt_reason)).getHint().toString(), toast());
        type(refuse, R.id.refuse_refund_edt_reason, "破损系运输途中买家签收后造成");
        click(refuse, R.id.refuse_refund_tv_confirm);
        assertEquals("已拒绝退款", toast());
        assertTrue(refuse.isFinishing());
        // The server's status 7 list confirms the refusal: its first order carries the
        // refused-refund status name.
        assertEquals("退款被拒绝", post("ShopOrder/orderList", "shop_id=1&status=7").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("status_name").getAsString());
    }

    @Test
    public void merchantCancelsAnOrderWithAReason() {
        FragmentActivity orders = orders(R.id.shop_order_more_tv);
        click(orders, R.id.shop_order_tv_await_take_orders);
        tap(row(rows(orders), 0).findViewById(R.id.shop_order_tv_function_two));
        View cancel = dialog(orders, CancelOrderDialog.class);
        tapText(cancel, "买家要求取消");       // in place of the first reason, chosen beforehand
        tap(cancel.findViewById(R.id.cancel_order_tv_confirm));
        // Cancelling removes the only order that was waiting to be taken.
        assertEquals(0, ((ShopOrderAdt) rows(orders).getAdapter()).getData().size());
        click(orders, R.id.shop_order_tv_sale);
        // The sale tab now lists the cancelled order next to the pending refund.
        assertEquals(Arrays.asList("已取消", "退款申请中"), statuses(orders));
        assertTrue(post("HomeMessage/msgList", "m_id=10002").toString().contains("买家要求取消"));   // told to the buyer

        // an order waiting to ship is cancelled from its details
        click(orders, R.id.shop_order_tv_already_take_orders);
        tap(row(rows(orders), 0));
        FragmentActivity details = (FragmentActivity) open(orders);
        // Waiting for the status shows the details have loaded before the cancel button is used.
        waitFor(() -> "待发货".equals(text(details, R.id.order_details_tv_status)));
        click(details, R.id.order_details_tv_function_two);
        View again = dialog(details, CancelOrderDialog.class);
        tapText(again, "买家要求取消");
        tap(again.findViewById(R.id.cancel_order_tv_confirm));
        waitFor(() -> "已取消".equals(text(details, R.id.order_details_tv_status)));
        click(orders, R.id.shop_order_tv_sale);
        // Two cancelled orders now: one cancelled from the list, one from the details screen.
        assertEquals(2, Collections.frequency(statuses(orders), "已取消"));
    }
}
