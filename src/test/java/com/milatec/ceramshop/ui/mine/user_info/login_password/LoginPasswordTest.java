/*
 * Tests changing the login password. Each attempt fills the old, new and repeated password fields
 * and submits, and the server's login answer for each password shows which one is current. Empty
 * and mismatched input is refused at once; a wrong old password is refused by the server.
 */
package com.milatec.ceramshop.ui.mine.user_info.login_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;

import org.junit.Test;

/** Changing the login password from the user info screen. */
public class LoginPasswordTest extends AppTestCase {

    /**
     * Logs in straight against the server and returns its flag, "success" or "error", so a test
     * can tell which password is current.
     */
    private String login(String password) {
        return post("Passport/login", "login_way=1&account=13800000002&password=" + password).get("flag").getAsString();
    }

    /**
     * Fills all three fields and submits, so each call is one complete attempt.
     */
    private static void fill(LoginPasswordAty aty, String raw, String fresh, String repeat) {
        type(aty, R.id.login_password_edt_raw_password, raw);
        type(aty, R.id.login_password_edt_newest_password, fresh);
        type(aty, R.id.login_password_edt_confirm_newest_password, repeat);
        click(aty, R.id.login_password_tv_confirm);
    }

    @Test
    public void changesLoginPassword() {
        loginAs("13800000002", "123456");
        LoginPasswordAty aty = launch(LoginPasswordAty.class);
        fill(aty, "123456", "abc12345", "abc12345");
        waitFor(aty::isFinishing);
        assertEquals("密码修改成功", toast());
        // The new password works and the old one no longer does.
        assertEquals("success", login("abc12345"));
        assertEquals("error", login("123456"));
    }

    @Test
    public void emptyMismatchedOrWrongOldPasswordChangesNothing() {
        loginAs("13800000002", "123456");
        LoginPasswordAty aty = launch(LoginPasswordAty.class);
        // An empty old password and a mismatched repeat are refused before any request, so their
        // toasts can be read at once.
        fill(aty, "", "abc12345", "abc12345");
        assertEquals("请输入原密码", toast());
        fill(aty, "123456", "abc12345", "abc12346");
        assertEquals("两次输入的密码不一致", toast());
        fill(aty, "654321", "abc12345", "abc12345");
        // The wrong old password is refused by the server, so its toast arrives later and is
        // awaited.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(aty.isFinishing());
        // After all three failures the original password still works.
        assertEquals("success", login("123456"));
    }
}
