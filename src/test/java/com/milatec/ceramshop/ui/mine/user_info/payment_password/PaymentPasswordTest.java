/*
 * Tests setting the payment password with a code sent to the account's phone. Success finishes the
 * screen and flips the member's is_pay_pass flag from "0" to "1", and a withdrawal request then
 * gets past the password check. Empty or wrong codes and mismatched passwords leave the flag at
 * "0".
 */
package com.milatec.ceramshop.ui.mine.user_info.payment_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.utils.UserUtils;

import org.junit.Test;

/** Setting the payment password with a code sent to the account's phone. */
public class PaymentPasswordTest extends AppTestCase {

    /**
     * Types the code, the password and its repeat, then submits, so each call is one complete
     * attempt.
     */
    private static void fill(PaymentPasswordAty aty, String code, String password, String repeat) {
        type(aty, R.id.payment_password_edt_verify, code);
        type(aty, R.id.payment_password_edt_password, password);
        type(aty, R.id.change_phone_edt_newest_verify, repeat);
        click(aty, R.id.payment_password_tv_confirm);
    }

    @Test
    public void setsPaymentPassword() {
        loginAs("13800000002", "123456");
        // "0" means no payment password is set yet; success turns it to "1".
        assertEquals("0", UserUtils.getUser().getIs_pay_pass());
        PaymentPasswordAty aty = launch(PaymentPasswordAty.class);
        // The phone the code goes to is shown masked.
        assertEquals("138****0002", text(aty, R.id.payment_password_tv_phone));
        click(aty, R.id.payment_password_tv_get_verify);
        fill(aty, server.lastVerifyCode("13800000002"), "246810", "246810");
        waitFor(aty::isFinishing);
        assertEquals("1", UserUtils.getUser().getIs_pay_pass());
        // the server now has the password: a withdrawal with it gets past the password check
        assertEquals("请选择提现银行卡", post("Center/withdraw", "m_id=10002&paypass=246810&amounts=1").get("message").getAsString());
    }

    @Test
    public void emptyMismatchedOrWrongCodeSetsNothing() {
        loginAs("13800000002", "123456");
        PaymentPasswordAty aty = launch(PaymentPasswordAty.class);
        fill(aty, "", "246810", "246810");
        assertEquals("请输入验证码", toast());
        // A non-empty code gets past the empty check, so the mismatched repeat is what is refused.
        fill(aty, "000000", "246810", "135790");
        assertEquals("两次输入的密码不一致", toast());
        click(aty, R.id.payment_password_tv_get_verify);
        // Picks a code sure to differ from the one just sent: "000000", or "111111" if the real
        // code happens to be "000000".
        String wrong = server.lastVerifyCode("13800000002").equals("000000") ? "111111" : "000000";
        fill(aty, wrong, "246810", "246810");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(aty.isFinishing());
        // The member's flag stays at "0", so no password was set.
        assertEquals("0", UserUtils.getUser().getIs_pay_pass());
    }
}
