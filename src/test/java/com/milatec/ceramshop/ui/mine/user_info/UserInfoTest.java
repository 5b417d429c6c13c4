/*
 * Tests that the user info screen shows the signed-in member's nickname and masked account, and
 * that each of its four form rows starts the matching screen.
 */
package com.milatec.ceramshop.ui.mine.user_info;

import static org.junit.Assert.assertEquals;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.user_info.certification.CertificationAty;
import com.milatec.ceramshop.ui.mine.user_info.change_phone.ChangePhoneAty;
import com.milatec.ceramshop.ui.mine.user_info.login_password.LoginPasswordAty;
import com.milatec.ceramshop.ui.mine.user_info.payment_password.PaymentPasswordAty;

import org.junit.Test;

/** The user info screen (reached from the Mine tab's header) shows the member and leads to its forms. */
public class UserInfoTest extends AppTestCase {

    @Test
    public void showsMemberAndOpensItsForms() {
        loginAs("13800000002", "123456");
        UserInfoAty info = launch(UserInfoAty.class);
        assertEquals("王芳", text(info, R.id.user_info_tv_nickname));
        // The account is shown masked, with the middle four digits replaced by asterisks.
        assertEquals("138****0002", text(info, R.id.user_info_tv_account));
        click(info, R.id.user_info_tv_certification);
        // Each row is clicked and checked in turn, so each assertion sees the start caused by the
        // click just before it.
        assertEquals(CertificationAty.class.getName(), nextStarted(info));
        click(info, R.id.user_info_tv_change_phone);
        assertEquals(ChangePhoneAty.class.getName(), nextStarted(info));
        click(info, R.id.user_info_tv_login_password);
        assertEquals(LoginPasswordAty.class.getName(), nextStarted(info));
        click(info, R.id.user_info_tv_payment_password);
        assertEquals(PaymentPasswordAty.class.getName(), nextStarted(info));
    }
}
