/*
 * Tests registration opened from the login screen. The setup stores consent, opens LoginAty and
 * follows its register link to a RegisterAty that both tests use. One test registers a new number
 * with a server-issued code and then logs in with it. The other checks that a taken number and
 * mismatched passwords are refused without finishing the screen.
 */
package com.milatec.ceramshop.ui.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.config.ProjectCache;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.ceramshop.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;

/** Register from the login screen, then log in as the new member. */
public class RegisterTest extends AppTestCase {

    /**
     * login stays open beneath register, so after registering the test logs in on it directly.
     */
    private LoginAty login;
    private Activity register;

    @Before
    public void openRegister() {
        ProjectCache.setConfirmAgreement(true);
        login = launch(LoginAty.class);
        click(login, R.id.login_tv_register);
        register = follow(login);
        assertTrue(register instanceof RegisterAty);
    }

    @Test
    public void registerThenLogIn() {
        click(register, R.id.register_tv_confirm);
        assertEquals("请输入手机号", toast());
        type(register, R.id.register_edt_phone, "13900000001");
        click(register, R.id.register_tv_get_verify);
        // Waiting on the toast covers the server round trip of the code request before the
        // countdown text is read.
        waitFor(() -> "验证码已发送".equals(toast()));
        assertEquals("60s", text(register, R.id.register_tv_get_verify));

        type(register, R.id.register_edt_verify, server.lastVerifyCode("13900000001"));
        type(register, R.id.register_edt_password, "abc123");
        type(register, R.id.register_edt_affirm_password, "abc123");
        click(register, R.id.register_tv_confirm);
        waitFor(register::isFinishing);
        assertEquals("注册成功", toast());

        type(login, R.id.login_edt_account, "13900000001");
        type(login, R.id.login_edt_password, "abc123");
        click(login, R.id.login_tv_login);
        waitFor(login::isFinishing);
        assertEquals(MainAty.class.getName(), nextStarted(login));
        assertEquals("13900000001", UserUtils.getUser().getAccount());
    }

    @Test
    public void takenNumberAndMismatchedPasswordsAreRefused() {
        type(register, R.id.register_edt_phone, "13800000002");
        click(register, R.id.register_tv_get_verify);
        // The taken-number refusal comes from the server, and the code button must be enabled
        // again afterwards.
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertTrue(register.findViewById(R.id.register_tv_get_verify).isEnabled());

        type(register, R.id.register_edt_verify, "123456");
        type(register, R.id.register_edt_password, "abc123");
        type(register, R.id.register_edt_affirm_password, "abc124");
        click(register, R.id.register_tv_confirm);
        // The toast is asserted without a wait, so the mismatch must be reported synchronously by
        // the confirm click.
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(register.isFinishing());
    }
}
