/*
 * Tests logging in on LoginAty by password and by verification code against the test server,
 * including the client prompts and the server refusals. Each test starts with consent already
 * stored and the recorded push aliases cleared. A successful login must finish the screen, start
 * main, store the user id and add a push alias for it, which PushAliasShadow records in place of
 * the push SDK.
 */
package com.milatec.ceramshop.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.config.ProjectCache;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Login by password and by verification code. */
@Config(shadows = PushAliasShadow.class)
public class LoginTest extends AppTestCase {

    private LoginAty login;

    @Before
    public void openLogin() {
        // The alias list is static and shared by all tests, so it must be emptied before each one
        // or aliases from earlier logins would leak in.
        PushAliasShadow.aliases.clear();
        // the agreement has its own test
        ProjectCache.setConfirmAgreement(true);
        login = launch(LoginAty.class);
    }

    private void assertLoggedInAs(String mId) {
        waitFor(login::isFinishing);
        assertEquals(MainAty.class.getName(), nextStarted(login));
        assertTrue(LoginStatus.isLogin());
        assertEquals(mId, UserUtils.getUserId());
        // Only the last recorded entry is checked; for user 10001 it must read +10001/U-Meng.
        assertEquals("+" + mId + "/U-Meng", PushAliasShadow.aliases.get(PushAliasShadow.aliases.size() - 1));
    }

    @Test
    public void passwordLoginKeepsUserAndOpensMain() {
        click(login, R.id.login_tv_login);
        // The checks run in order, account first and then password, so each prompt is reached by
        // filling only the fields before it.
        assertEquals("请输入手机号", toast());
        type(login, R.id.login_edt_account, "13800000002");
        click(login, R.id.login_tv_login);
        assertEquals("请输入密码", toast());

        type(login, R.id.login_edt_password, "123456");
        click(login, R.id.login_tv_login);
        assertLoggedInAs("10002");
        assertEquals("13800000002", UserUtils.getUser().getAccount());
    }

    @Test
    public void codeLoginCountsDownAndOpensMain() {
        click(login, R.id.login_tv_login_way);
        assertEquals(View.GONE, login.findViewById(R.id.login_edt_password).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_edt_verify).getVisibility());
        type(login, R.id.login_edt_account, "13800000001");
        click(login, R.id.login_tv_get_verify);
        View getVerify = login.findViewById(R.id.login_tv_get_verify);
        // The button text counts down from 60s, so seeing that value means the code request
        // succeeded; the button is disabled during the countdown.
        waitFor(() -> "60s".equals(text(login, R.id.login_tv_get_verify)));
        assertEquals("验证码已发送", toast());
        assertFalse(getVerify.isEnabled());

        click(login, R.id.login_tv_login);
        assertEquals("请输入验证码", toast());

        // switching the way and back drops the countdown
        click(login, R.id.login_tv_login_way);
        click(login, R.id.login_tv_login_way);
        assertTrue(getVerify.isEnabled());
        assertEquals("获取验证码", text(login, R.id.login_tv_get_verify));

        // The code is the one the test server last issued for this number, so it matches whatever
        // the server generated.
        type(login, R.id.login_edt_verify, server.lastVerifyCode("13800000001"));
        click(login, R.id.login_tv_login);
        assertLoggedInAs("10001");
    }

    @Test
    public void serverRefusalsAreToldAndKeepTheScreen() {
        type(login, R.id.login_edt_account, "13800000002");
        type(login, R.id.login_edt_password, "654321");
        click(login, R.id.login_tv_login);
        // The refusal arrives from the server asynchronously, hence the wait on the toast rather
        // than an immediate assert.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginStatus.isLogin());

        // a code for a number that is not registered: the button is given back
        click(login, R.id.login_tv_login_way);
        type(login, R.id.login_edt_account, "13900000000");
        click(login, R.id.login_tv_get_verify);
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertTrue(login.findViewById(R.id.login_tv_get_verify).isEnabled());
        assertEquals("获取验证码", text(login, R.id.login_tv_get_verify));
    }
}
