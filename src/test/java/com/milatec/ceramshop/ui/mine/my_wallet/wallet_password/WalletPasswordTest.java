/*
 * Sets the wallet password on its screen, using the code the test server records as sent. It then
 * checks the local user flag and a raw withdraw call, whose message shows how far the server's
 * password check got.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.wallet_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.utils.UserUtils;

import org.junit.Test;

/** Setting the wallet (payment) password with a code sent to the account's phone. */
public class WalletPasswordTest extends AppTestCase {

    private static void fill(WalletPasswordAty aty, String code, String password, String repeat) {
        type(aty, R.id.verify_code_edt, code);
        type(aty, R.id.password_edt, password);
        type(aty, R.id.confirm_password_edt, repeat);
        click(aty, R.id.confirm_tv);
    }

    private String withdrawWith(String password) {
        // Only the reply message is used. A request that passes the password check fails next on
        // the missing card, so the message tells which check stopped it.
        return post("Center/withdraw", "m_id=10002&account_id=0&amounts=1&paypass=" + password).get("message").getAsString();
    }

    @Test
    public void setsWalletPassword() {
        loginAs("13800000002", "123456");
        WalletPasswordAty aty = launch(WalletPasswordAty.class);
        // The phone number is shown masked, with its middle four digits starred.
        assertEquals("138****0002", text(aty, R.id.phone_tv));
        click(aty, R.id.acquire_verify_code_tv);
        fill(aty, server.lastVerifyCode("13800000002"), "135790", "135790");
        waitFor(aty::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertEquals("1", UserUtils.getUser().getIs_pay_pass());
        // the password now passes the server's check (the member has no card to withdraw to)
        assertEquals("请选择提现银行卡", withdrawWith("135790"));
    }

    @Test
    public void mismatchedOrWrongCodeSetsNothing() {
        loginAs("13800000002", "123456");
        WalletPasswordAty aty = launch(WalletPasswordAty.class);
        click(aty, R.id.acquire_verify_code_tv);
        String code = server.lastVerifyCode("13800000002");
        fill(aty, code, "135790", "135791");
        waitFor(() -> "两次输入的支付密码不一致".equals(toast()));
        // A code that differs from the one sent is built by using 111111 when the real code is
        // 000000, and 000000 otherwise.
        fill(aty, code.equals("000000") ? "111111" : "000000", "135790", "135790");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(aty.isFinishing());
        assertEquals("0", UserUtils.getUser().getIs_pay_pass());
        assertEquals("请先设置支付密码", withdrawWith("135790"));
    }
}
