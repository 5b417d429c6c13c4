/*
 * Tests changing the account's phone number, which needs a verification code sent to the old
 * number and another sent to the new one. Codes are read from the test server, and success is
 * confirmed by logging in with the new number. A wrong new-number code changes nothing and uses up
 * neither code, so a retry with the right code succeeds. A new number that is already registered
 * gets no code, and its button can be used again.
 */
package com.milatec.ceramshop.ui.mine.user_info.change_phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.user_info.UserInfoAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Changing the account's phone number with a code to each number. */
public class ChangePhoneTest extends AppTestCase {

    /**
     * An unregistered number, used as the new phone in these tests.
     */
    private static final String NEW_PHONE = "13900000009";

    @Test
    public void changesPhoneAndUserInfoShowsTheNewNumber() {
        loginAs("13800000002", "123456");
        // Built through a controller instead of launch so the same activity can later be driven
        // through pause, stop, restart and resume.
        ActivityController<UserInfoAty> controller = Robolectric.buildActivity(UserInfoAty.class,
                new Intent().setClassName("com.milatec.ceramshop", UserInfoAty.class.getName())).setup();
        settle();
        UserInfoAty info = controller.get();
        click(info, R.id.user_info_tv_change_phone);
        ChangePhoneAty change = (ChangePhoneAty) follow(info);
        assertEquals("138****0002", text(change, R.id.change_phone_tv_raw_phone));

        click(change, R.id.change_phone_tv_get_raw_verify);
        type(change, R.id.change_phone_edt_newest_phone, NEW_PHONE);
        click(change, R.id.change_phone_tv_get_newest_verify);
        // Both codes are requested first and then read back from the test server, each for its own
        // number.
        type(change, R.id.change_phone_edt_raw_verify, server.lastVerifyCode("13800000002"));
        type(change, R.id.change_phone_edt_newest_verify, server.lastVerifyCode(NEW_PHONE));
        click(change, R.id.change_phone_tv_confirm);
        waitFor(change::isFinishing);
        assertEquals("手机号已更换", toast());

        // Cycling the lifecycle stands in for returning from the change screen; the test then
        // waits for the masked new number to appear.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "139****0009".equals(text(info, R.id.user_info_tv_account)));
        // Logging in with the new number and the unchanged password shows the server moved the
        // account.
        assertEquals("success", post("Passport/login", "login_way=1&account=" + NEW_PHONE + "&password=123456").get("flag").getAsString());
    }

    @Test
    public void emptyCodeOrWrongCodeChangesNothingAndUsesUpNoCode() {
        loginAs("13800000002", "123456");
        ChangePhoneAty change = launch(ChangePhoneAty.class);
        type(change, R.id.change_phone_edt_newest_phone, NEW_PHONE);
        // With no code entered, the first check is for the old number's code.
        click(change, R.id.change_phone_tv_confirm);
        assertEquals("请输入原手机号验证码", toast());

        click(change, R.id.change_phone_tv_get_raw_verify);
        click(change, R.id.change_phone_tv_get_newest_verify);
        // a right old-number code with a wrong new-number code uses up neither
        type(change, R.id.change_phone_edt_raw_verify, server.lastVerifyCode("13800000002"));
        // The old number's code is typed in both fields, so the new-number code is wrong.
        type(change, R.id.change_phone_edt_newest_verify, server.lastVerifyCode("13800000002"));
        click(change, R.id.change_phone_tv_confirm);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(change.isFinishing());
        // The failed attempt has not moved the account.
        assertEquals("error", post("Passport/login", "login_way=1&account=" + NEW_PHONE + "&password=123456").get("flag").getAsString());

        // Only the new-number code is retyped; the old-number field keeps its first code, and the
        // success that follows shows it was not used up.
        type(change, R.id.change_phone_edt_newest_verify, server.lastVerifyCode(NEW_PHONE));
        click(change, R.id.change_phone_tv_confirm);
        waitFor(change::isFinishing);
        assertEquals("手机号已更换", toast());
    }

    @Test
    public void aNewNumberAlreadyRegisteredGetsNoCode() {
        loginAs("13800000002", "123456");
        ChangePhoneAty change = launch(ChangePhoneAty.class);
        // An already registered number.
        type(change, R.id.change_phone_edt_newest_phone, "13800000003");
        click(change, R.id.change_phone_tv_get_newest_verify);
        waitFor(() -> "该手机号已注册".equals(toast()));
        // the button comes back for another try
        assertTrue(change.findViewById(R.id.change_phone_tv_get_newest_verify).isEnabled());
    }
}
