/*
 * Checks the goods publishing screen of a merchant without a deposit. Turning on the show-in-app
 * switch brings up a HintDialog. Its positive button leads to PaymentAty for the deposit, and its
 * passive button starts nothing. In both tests the switch ends up off.
 */
package com.milatec.ceramshop.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.mine.ShopJobTestCase;

import org.junit.Test;

/**
 * A merchant who has not paid the security deposit (13800000003) wants its goods
 * shown in the app and is sent to pay it. WeChat and Alipay stay unpaid here (their billing service
 * is not rebuilt) and the server says so.
 */
public class SecurityDepositTest extends ShopJobTestCase {

    private static final String NO_DEPOSIT = "13800000003";

    @Test
    public void merchantIsSentToPayTheDepositWhichStaysUnpaid() {
        // openRow finds the publishing screen by its row label on that account's mine screen.
        Activity issue = openRow(mine(NO_DEPOSIT), "发布商品");
        View showApp = issue.findViewById(R.id.show_app_tv);
        assertFalse(showApp.isSelected());
        tap(showApp);
        tap(dialog((androidx.fragment.app.FragmentActivity) issue, HintDialog.class).findViewById(R.id.hint_tv_positive));
        Activity pay = open(issue);
        assertTrue(pay instanceof PaymentAty);
        // The amount line names the deposit instead of an order amount.
        waitFor(() -> text(pay, R.id.payment_tv_amount_paid).equals("保证金: ¥5000.00"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.payment_tv_ali).getVisibility());
        // Offline payment is not offered for the deposit, though it is for orders.
        assertEquals(View.GONE, pay.findViewById(R.id.payment_tv_offline).getVisibility());
        assertTrue(pay.findViewById(R.id.payment_tv_wechat).isSelected());

        click(pay, R.id.payment_tv_payment);
        waitFor(() -> "支付未完成，保证金尚未缴纳".equals(toast()));
        // A failed deposit payment only toasts and keeps the payment screen open; an order payment
        // opens a result screen.
        assertFalse(pay.isFinishing());
        // The server still reports is_bond "0" for the member.
        assertEquals("0", post("Center/getInfo", "m_id=10003").getAsJsonObject("data").get("is_bond").getAsString());
        assertFalse(showApp.isSelected());
    }

    @Test
    public void withoutTheDepositTheAppSwitchStaysOff() {
        Activity issue = openRow(mine(NO_DEPOSIT), "发布商品");
        View showApp = issue.findViewById(R.id.show_app_tv);
        tap(showApp);
        tap(dialog((androidx.fragment.app.FragmentActivity) issue, HintDialog.class).findViewById(R.id.hint_tv_passive));
        assertFalse(showApp.isSelected());
        assertEquals(null, org.robolectric.Shadows.shadowOf(issue).peekNextStartedActivity());
    }
}
