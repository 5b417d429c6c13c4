/*
 * Tests the forgotten-password flow end to end. From the login screen, the reset screen asks for a
 * phone number, requests a code, sets a new password with its confirmation and finishes. Login on
 * the same LoginAty instance must then succeed with the new password as user 10002. Consent is
 * stored first so the agreement dialog does not cover the login screen.
 */
package com.milatec.ceramshop.ui.login.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.config.ProjectCache;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.login.LoginAty;
import com.milatec.ceramshop.utils.UserUtils;

import org.junit.Test;

/** A forgotten password is reset by code, then the member logs in with the new one. */
public class ForgetTest extends AppTestCase {

    @Test
    public void resetPasswordThenLogIn() {
        ProjectCache.setConfirmAgreement(true);
        LoginAty login = launch(LoginAty.class);
        click(login, R.id.login_tv_forget_password);
        Activity forget = follow(login);
        assertTrue(forget instanceof ForgetAty);

        click(forget, R.id.forget_tv_get_verify);
        assertEquals("请输入手机号", toast());
        type(forget, R.id.forget_edt_phone, "13800000002");
        click(forget, R.id.forget_tv_get_verify);
        waitFor(() -> "验证码已发送".equals(toast()));
        // Checked right after the success toast, this shows the countdown starting at 60s.
        assertEquals("60s", text(forget, R.id.forget_tv_get_verify));

        type(forget, R.id.forget_edt_verify, server.lastVerifyCode("13800000002"));
        type(forget, R.id.forget_edt_password, "654321");
        type(forget, R.id.forget_edt_affirm_password, "654321");
        click(forget, R.id.forget_tv_confirm_change);
        waitFor(forget::isFinishing);
        assertEquals("密码已重置，请重新登录", toast());

        // The original login screen is reused: it stays open under the reset screen, so typing
        // into it continues on the same instance.
        type(login, R.id.login_edt_account, "13800000002");
        type(login, R.id.login_edt_password, "654321");
        click(login, R.id.login_tv_login);
        waitFor(login::isFinishing);
        assertEquals(MainAty.class.getName(), nextStarted(login));
        assertEquals("10002", UserUtils.getUserId());
    }
}
