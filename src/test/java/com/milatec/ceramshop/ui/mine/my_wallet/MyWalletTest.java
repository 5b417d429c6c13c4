/*
 * Opens the wallet through an activity controller so its lifecycle can be driven. It checks the
 * balance and the three screens the wallet starts, then changes the balance on the server and
 * resumes the wallet to see the new figure.
 */
package com.milatec.ceramshop.ui.mine.my_wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.mine.my_wallet.deal_record.DealRecordAty;
import com.milatec.ceramshop.ui.mine.my_wallet.wallet_password.WalletPasswordAty;
import com.milatec.ceramshop.ui.mine.my_wallet.withdraw_deposit.WithdrawDepositAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The wallet (reached from the Mine tab) shows the balance the server has and leads to its screens. */
public class MyWalletTest extends AppTestCase {

    @Test
    public void showsBalanceAgainOnReturnAndOpensItsScreens() {
        loginAs("13800000001", "123456");
        ActivityController<MyWalletAty> controller = Robolectric.buildActivity(MyWalletAty.class,
                new Intent().setClassName("com.milatec.ceramshop", MyWalletAty.class.getName())).setup();
        settle();
        MyWalletAty wallet = controller.get();
        assertEquals("1280.00", text(wallet, R.id.sum_tv));

        click(wallet, R.id.withdraw_deposit_tv);
        // Each click's started intent is read with nextStarted before the next click.
        assertEquals(WithdrawDepositAty.class.getName(), nextStarted(wallet));
        click(wallet, R.id.deal_record_tv);
        assertEquals(DealRecordAty.class.getName(), nextStarted(wallet));
        click(wallet, R.id.wallet_password_tv);
        assertEquals(WalletPasswordAty.class.getName(), nextStarted(wallet));

        // 100.00 withdrawn meanwhile, with its 0.60 fee
        post("Center/withdraw", "m_id=10001&account_id=1&amounts=100&paypass=123456");
        // Pausing and resuming makes the wallet fetch the balance again: 1280.00 less 100.00 and
        // its 0.60 fee gives 1179.40.
        controller.pause().resume();
        waitFor(() -> "1179.40".equals(text(wallet, R.id.sum_tv)));
    }
}
