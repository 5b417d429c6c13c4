package com.milatec.ceramshop.ui.mine.account_safety;

import static org.junit.Assert.assertEquals;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.user_info.change_phone.ChangePhoneAty;
import com.milatec.ceramshop.ui.mine.user_info.login_password.LoginPasswordAty;
import com.milatec.ceramshop.utils.UserUtils;

import org.junit.Test;

/** Account safety (reached from the Mine tab) shows the phone the server has and leads to the changes. */
public class AccountSafetyTest extends AppTestCase {

    @Test
    public void showsServersPhoneAndOpensChanges() {
        loginAs("13800000002", "123456");
        // the number changes on the server after login (on another device)
        post("Verify/getVerify", "account=13800000002&unique_code=modify_mobile");
        post("Verify/getVerify", "account=13900000009&unique_code=register");
        post("Center/modifyAccount", "m_id=10002&account=13800000002&verify=" + server.lastVerifyCode("13800000002")
                + "&new_account=13900000009&new_verify=" + server.lastVerifyCode("13900000009"));
        AccountSafetyAty aty = launch(AccountSafetyAty.class);
        assertEquals("139****0009", text(aty, R.id.account_safety_tv_phone));
        assertEquals("13900000009", UserUtils.getUser().getAccount());
        click(aty, R.id.account_safety_tv_change_phone);
        assertEquals(ChangePhoneAty.class.getName(), nextStarted(aty));
        click(aty, R.id.account_safety_tv_change_login_password);
        assertEquals(LoginPasswordAty.class.getName(), nextStarted(aty));
    }
}
