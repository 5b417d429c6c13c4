/*
 * Follows a member through manufacturer entry. The steps are: dialling customer service, the
 * invitation code, and the fee payment screen with one payment method. It ends on a failed result,
 * and the server's is_movein flag is still 0. The second test shows that an empty or invalid code
 * is rejected and no screen is started.
 */
package com.milatec.ceramshop.ui.mine.manufacturers_enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.ShopJobTestCase;
import com.milatec.ceramshop.ui.payment.PaymentAty;
import com.milatec.ceramshop.ui.payment.PaymentResultAty;

import org.junit.Test;

/**
 * A member enters as a manufacturer with an invitation code and pays the fee.
 * The fee is paid by Alipay alone, whose billing service is not rebuilt: it stays unpaid and the
 * server says so.
 */
public class ManufacturersEnterTest extends ShopJobTestCase {

    @Test
    public void memberEntersWithACodeAndTheUnpaidFeeIsReported() {
        Activity enter = openRow(mine(MEMBER), "厂家入驻");
        assertTrue(enter instanceof ManufacturersEnterAty);
        // The test waits until the service view's tag is set before clicking, so the dial intent
        // carries the number.
        waitFor(() -> enter.findViewById(R.id.contact_service_tv).getTag() != null);
        click(enter, R.id.contact_service_tv);
        Intent dial = shadowOf(enter).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        type(enter, R.id.invitation_code_edt, "CERAM2024");
        click(enter, R.id.next_tv);
        // A valid code finishes the entry screen, and open(enter) then starts the payment screen
        // it queued.
        assertTrue(enter.isFinishing());
        Activity pay = open(enter);
        assertTrue(pay instanceof PaymentAty);
        assertEquals("支付金额: ¥2000.00", text(pay, R.id.payment_tv_amount_paid));
        // Both other payment options are hidden, and the remaining one is preselected.
        assertEquals(View.GONE, pay.findViewById(R.id.payment_tv_wechat).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.payment_tv_offline).getVisibility());
        assertTrue(pay.findViewById(R.id.payment_tv_ali).isSelected());

        click(pay, R.id.payment_tv_payment);
        // The result screen is queued after a delay, so the test polls before opening it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity result = open(pay);
        assertTrue(result instanceof PaymentResultAty);
        assertEquals("支付失败", result.getTitle().toString());
        assertEquals("支付未完成，入驻费尚未到账", text(result, R.id.payment_result_tv_hint));
        assertEquals("¥2000.00", text(result, R.id.payment_result_tv_sum));
        // On the server the member is still not moved in.
        assertEquals("0", post("Center/getInfo", "m_id=10002").getAsJsonObject("data").get("is_movein").getAsString());
    }

    @Test
    public void theInvitationCodeIsCheckedBeforePaying() {
        Activity enter = openRow(mine(MEMBER), "厂家入驻");
        click(enter, R.id.next_tv);
        assertEquals("请输入邀请码", toast());
        type(enter, R.id.invitation_code_edt, "CERAM2023");
        click(enter, R.id.next_tv);
        assertEquals("邀请码无效", toast());
        assertFalse(enter.isFinishing());
        // No screen was queued, so payment was never reached.
        assertEquals(null, shadowOf(enter).peekNextStartedActivity());
    }
}
