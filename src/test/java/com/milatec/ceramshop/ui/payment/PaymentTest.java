/*
 * Drives the order payment screen end to end against the test server, checking both the result
 * screen and the order the server keeps. payment() logs the member in, takes the first of their
 * orders with the given status and opens PaymentAty for it. pay() taps the pay button, waits until
 * a next activity has been started and follows it into PaymentResultAty. After each payment the
 * order is read again from the server to check its status and payment name.
 */
package com.milatec.ceramshop.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.TradeTestCase;

import org.junit.Test;

/** Paying an order; WeChat and Alipay stay unpaid through the billing stand-in, offline is confirmed. */
public class PaymentTest extends TradeTestCase {

    /** The payment screen for the member's order of this status, as the order list opens it. */
    private Activity payment(String status) {
        loginAs(MEMBER, "123456");
        // Only the first order of that status is used, so the member's test data needs at least
        // one; get(0) throws on an empty list.
        String orderId = orders(status).get(0).get("order_id").getAsString();
        // The tests read orderId back from this intent to query the server for the same order.
        return open(PaymentAty.class, "type", "order", "orderId", orderId);
    }

    /** Pays and opens the result screen, which comes once the server has answered. */
    private static Activity pay(Activity payment) {
        click(payment, R.id.payment_tv_payment);
        // The result screen is started only after the server answers, so following before this
        // wait would find no started activity.
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Activity result = follow(payment);
        assertTrue(result instanceof PaymentResultAty);
        return result;
    }

    @Test
    public void wechatAndAlipayAreLeftUnpaid() {
        Activity payment = payment("1");
        String orderId = payment.getIntent().getStringExtra("orderId");
        // Waiting for the amount line means the order has loaded before any method is chosen or
        // paid.
        waitFor(() -> "支付金额: ¥680.00".equals(text(payment, R.id.payment_tv_amount_paid)));
        assertTrue(payment.findViewById(R.id.payment_tv_wechat).isSelected());

        Activity result = pay(payment);
        assertEquals("支付失败", result.getTitle().toString());
        assertEquals("支付未完成，订单仍为待付款", text(result, R.id.payment_result_tv_hint));
        assertEquals(View.GONE, result.findViewById(R.id.payment_result_tv_sum).getVisibility());
        assertEquals("微信支付", order(orderId).get("payment_name").getAsString());
        // The status stays "1", the same unpaid status the order was picked by.
        assertEquals("1", order(orderId).get("status").getAsString());
        assertEquals("重新支付", text(result, R.id.payment_result_tv_function));
        click(result, R.id.payment_result_tv_function);
        assertTrue(result.isFinishing());
        // Closing the result returns to the payment screen, which is still open, so the same order
        // can be paid again with another method.
        assertFalse(payment.isFinishing());

        click(payment, R.id.payment_tv_ali);
        assertFalse(payment.findViewById(R.id.payment_tv_wechat).isSelected());
        result = pay(payment);
        assertEquals("支付失败", result.getTitle().toString());
        assertEquals("支付宝", order(orderId).get("payment_name").getAsString());
    }

    @Test
    public void offlinePaymentIsConfirmedByTheServer() {
        Activity payment = payment("1");
        String orderId = payment.getIntent().getStringExtra("orderId");
        waitFor(() -> "支付金额: ¥680.00".equals(text(payment, R.id.payment_tv_amount_paid)));
        click(payment, R.id.payment_tv_offline);
        Activity result = pay(payment);
        // A confirmed payment finishes the payment screen, while a failed one leaves it open.
        assertTrue(payment.isFinishing());
        assertEquals("支付成功", result.getTitle().toString());
        assertEquals("已登记线下支付，请等待商家确认接单", text(result, R.id.payment_result_tv_hint));
        assertEquals("¥680.00", text(result, R.id.payment_result_tv_sum));
        assertEquals("我知道了", text(result, R.id.payment_result_tv_function));
        // Offline payment moves the order from status "1" to "2".
        assertEquals("2", order(orderId).get("status").getAsString());
        assertEquals("线下支付", order(orderId).get("payment_name").getAsString());
    }

    @Test
    public void anOrderNoLongerUnpaidCannotBePaid() {
        Activity payment = payment("2");
        // The screen toasts the server's refusal while it loads; paying anyway gives the same
        // message on the result screen.
        waitFor(() -> "订单已支付或已取消".equals(toast()));
        Activity result = pay(payment);
        assertEquals("支付失败", result.getTitle().toString());
        assertEquals("订单已支付或已取消", text(result, R.id.payment_result_tv_hint));
    }
}
