/*
 * Drives the my-orders list and the screens it leads to, and checks each step against the server's
 * order data. myOrders opens the list on one status tab and waits, through loaded, until the list
 * holds as many orders as orders() returns for that status. Later steps reuse the activity kept in
 * the orders field. buttons and status read a row's labels, so a test can check which actions an
 * order offers before tapping them. Started screens are checked through the intents fired, read
 * back in the order they were started.
 */
package com.milatec.ceramshop.ui.mine.my_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.TradeTestCase;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.mine.my_order.apply_refund.ApplyRefundAty;
import com.milatec.ceramshop.ui.mine.my_order.details.OrderDetailsAty;
import com.milatec.ceramshop.ui.mine.my_order.logistics.LogisticsAty;
import com.milatec.ceramshop.ui.payment.PaymentAty;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My orders by status; cancel, pay, sign for, details, logistics and refunds. */
public class MyOrderTest extends TradeTestCase {

    /**
     * The list activity last opened by myOrders. loaded looks up its RecyclerView, so myOrders
     * must run before any call to loaded.
     */
    private FragmentActivity orders;

    /** The order list opened on the tab of this status, as the Mine tab opens it, once loaded. */
    private RecyclerView myOrders(String status) {
        orders = open(MyOrderAty.class, "orderStatus", status);
        return loaded(orders(status).size());
    }

    /**
     * Waits until the adapter is set and its data holds exactly count items, then returns the
     * list. It compares getData rather than the item count, which in this adapter also counts
     * header, footer and load-more views. A count of 0 therefore waits for an emptied list, as
     * after a cancel or a sign-for.
     */
    private RecyclerView loaded(int count) {
        RecyclerView list = orders.findViewById(R.id.my_order_rv_content);
        waitFor(() -> list.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        return list;
    }

    /** The visible function buttons of an order row, in the order one, two, three. */
    private static List<String> buttons(RecyclerView list, int position) {
        // Hidden buttons are skipped, so a row whose only action sits in slot two still yields a
        // one-item list.
        View row = row(list, position);
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.my_order_tv_function_one, R.id.my_order_tv_function_two, R.id.my_order_tv_function_three}) {
            if (shown(row.findViewById(id))) out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static String status(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.my_order_tv_status)).getText().toString();
    }

    @Test
    public void tabsListOrdersByStatusAndLeadOn() {
        RecyclerView list = myOrders("4");
        assertTrue(orders.findViewById(R.id.my_order_tv_await_receiving).isSelected());
        assertEquals(1, rows(list));
        assertEquals("配送中", status(list, 0));
        assertEquals(Arrays.asList("确认收货", "申请退款"), buttons(list, 0));

        // The all tab lists one order per status, six in the order checked below. The order
        // awaiting evaluation offers evaluation and a refund; the completed one offers only a
        // refund.
        click(orders, R.id.my_order_tv_all);
        list = loaded(6);
        assertEquals(Arrays.asList("待付款", "待接单", "待发货", "配送中", "待评价", "已完成"),
                Arrays.asList(status(list, 0), status(list, 1), status(list, 2), status(list, 3), status(list, 4), status(list, 5)));
        assertEquals(Arrays.asList("评价", "申请退款"), buttons(list, 4));
        assertEquals(Arrays.asList("申请退款"), buttons(list, 5));

        click(orders, R.id.my_order_tv_await_payment);
        list = loaded(1);
        assertEquals(Arrays.asList("立即付款", "取消订单"), buttons(list, 0));
        // The first unpaid order's id must travel in the payment intent and, when the row itself
        // is tapped, in the details intent.
        String orderId = orders("1").get(0).get("order_id").getAsString();
        tapIn(list, 0, R.id.my_order_tv_function_one);
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentAty.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderId"));
        tapRow(list, 0);
        Intent details = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals(orderId, details.getStringExtra("orderId"));
    }

    @Test
    public void cancelAnUnpaidOrder() {
        RecyclerView list = myOrders("1");
        String orderId = orders("1").get(0).get("order_id").getAsString();
        // On an unpaid order, slot two is the cancel button. Once the hint is confirmed, the tab
        // empties and the server names the order cancelled.
        tapIn(list, 0, R.id.my_order_tv_function_two);
        confirmHint(orders);
        loaded(0);
        assertEquals("订单已取消", toast());
        JsonObject order = order(orderId);
        assertEquals("已取消", order.get("status_name").getAsString());
    }

    @Test
    public void signForAShippedOrder() {
        RecyclerView list = myOrders("4");
        String orderId = orders("4").get(0).get("order_id").getAsString();
        tapIn(list, 0, R.id.my_order_tv_function_one);
        confirmHint(orders);
        loaded(0);
        assertEquals("确认收货成功", toast());
        assertEquals("5", order(orderId).get("status").getAsString());
    }

    @Test
    public void applyForARefundThenWithdrawIt() {
        RecyclerView list = myOrders("3");
        String orderId = orders("3").get(0).get("order_id").getAsString();
        assertEquals(Arrays.asList("申请退款"), buttons(list, 0));
        tapIn(list, 0, R.id.my_order_tv_function_one);
        Activity refund = follow(orders);
        assertTrue(refund instanceof ApplyRefundAty);
        RecyclerView reasons = refund.findViewById(R.id.apply_refund_rv_reason);
        // The refund screen loads four reasons with the first preselected, and tapping the second
        // moves the selection.
        waitFor(() -> rows(reasons) == 4);
        assertTrue(row(reasons, 0).isSelected());
        tapRow(reasons, 1);
        assertTrue(row(reasons, 1).isSelected());
        type(refund, R.id.apply_refund_edt_input, "颜色偏差");
        click(refund, R.id.apply_refund_tv_confirm);
        waitFor(refund::isFinishing);
        assertEquals("退款申请已提交", toast());
        // The server stores the picked reason's text and the typed detail, joined by a full-width
        // colon.
        assertEquals("与描述不符：颜色偏差", order(orderId).get("refund_reason").getAsString());

        // back on the list, which the refund asked to reload
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
        // The same list object is used again because resuming the activity reloads into it. While
        // the refund is pending, the row's only action is to withdraw the request. It sits in slot
        // two with slot one hidden, which is why slot two is tapped.
        waitFor(() -> "退款申请中".equals(status(list, 0)));
        assertEquals(Arrays.asList("取消申请"), buttons(list, 0));
        tapIn(list, 0, R.id.my_order_tv_function_two);
        assertTrue(texts(dialogView(orders, HintDialog.class)).contains("确定取消退款申请吗?"));
        confirmHint(orders);
        waitFor(() -> "待发货".equals(status(list, 0)));
        assertEquals("已取消退款申请", toast());
        // Withdrawing the request puts the row back to awaiting shipment and leaves refund_status
        // "4" on the server.
        assertEquals("4", order(orderId).get("refund_status").getAsString());
    }

    @Test
    public void detailsOfAnOrder() {
        loginAs(MEMBER, "123456");
        String orderId = orders("1").get(0).get("order_id").getAsString();
        Activity details = open(OrderDetailsAty.class, "orderId", orderId);
        // The details screen is opened straight from an order id. The status text is awaited as
        // the sign that the order has loaded.
        waitFor(() -> "待付款".equals(text(details, R.id.order_details_tv_status)));
        assertEquals("佛山瓷艺旗舰店", text(details, R.id.order_details_tv_shop_name));
        assertTrue(text(details, R.id.order_details_tv_address_info).contains("桂城街道南海大道88号"));
        assertEquals("请周末送货", text(details, R.id.order_details_tv_remarks));
        assertEquals("¥680.00", text(details, R.id.order_details_tv_total));
        assertEquals(order(orderId).get("order_sn").getAsString(), text(details, R.id.order_details_tv_order_code));
        assertEquals("王芳", text(details, R.id.buyer_tv));
        assertEquals("立即付款", text(details, R.id.order_details_tv_function_one));
        assertEquals("取消订单", text(details, R.id.order_details_tv_function_two));
        // An unpaid order hides the refund-reason group and lists its single goods line.
        assertEquals(View.GONE, details.findViewById(R.id.order_details_group_refund_reason).getVisibility());
        RecyclerView goods = details.findViewById(R.id.order_details_rv_commodity);
        assertEquals(1, rows(goods));

        click(details, R.id.order_details_tv_function_one);
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(PaymentAty.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderId"));
    }

    @Test
    public void logisticsOfAnOrder() {
        // With an order id, the logistics screen shows its title and six trace rows. Opened
        // without one, it finishes at once.
        Activity logistics = open(LogisticsAty.class, "orderId", "3");
        RecyclerView trace = logistics.findViewById(R.id.logistics_rv_content);
        assertEquals("查看物流", logistics.getTitle().toString());
        assertEquals(6, rows(trace));
        assertTrue(open(LogisticsAty.class).isFinishing());
    }
}
