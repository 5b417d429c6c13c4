/*
 * Tests the withdraw screen: picking a card through the card list, entering an amount and the
 * payment password, and the records screen. pickCard plays both sides of the pick. It runs the
 * list from the withdraw screen's for-result intent and hands the list's result back.
 * enterPassword fills the latest alert dialog's first EditText, located by find, and presses the
 * positive button. balance reads the server's figure, so the tests check both the screen and what
 * was withdrawn.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.withdraw_deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.mine.my_wallet.bank_card.BankCardListAty;
import com.milatec.ceramshop.ui.mine.my_wallet.wallet_password.WalletPasswordAty;
import com.milatec.ceramshop.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Withdrawing to a picked bank card with the payment password, and the withdraw records. */
public class WithdrawTest extends CatalogTestCase {

    private String balance() {
        return post("Center/getInfo", "m_id=10001").getAsJsonObject("data").get("balance").getAsString();
    }

    /** Picks the member's first bank card in the list the withdraw screen opens. */
    private static void pickCard(WithdrawDepositAty withdraw) {
        click(withdraw, R.id.select_bank_card_tv);
        // The request must ask the list to pick a card; the list is then built from that same
        // intent.
        ShadowActivity.IntentForResult request = shadowOf(withdraw).getNextStartedActivityForResult();
        assertTrue(request.intent.getBooleanExtra(BankCardListAty.KEY_IS_ACQUIRE, false));
        ActivityController<BankCardListAty> controller = Robolectric.buildActivity(BankCardListAty.class, request.intent).setup();
        settle();
        BankCardListAty cards = controller.get();
        RecyclerView list = cards.findViewById(R.id.content_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Tapping a row's first child, its content view, picks the card and finishes the list. The
        // result is passed back by hand, because the list ran under its own controller, which is
        // then torn down.
        tap(((ViewGroup) row(list, 0)).getChildAt(0));
        assertTrue(cards.isFinishing());
        shadowOf(withdraw).receiveResult(request.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        controller.pause().stop().destroy();
    }

    private static EditText passwordPad(AlertDialog pad) {
        return find(pad.getWindow().getDecorView());
    }

    private static EditText find(View view) {
        // Searches depth first and returns the first EditText found, or null when the tree holds
        // none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = find(((ViewGroup) view).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static void enterPassword(String password) {
        AlertDialog pad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(pad.isShowing());
        passwordPad(pad).setText(password);
        pad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void withdrawsToPickedCardWithTypedPassword() {
        loginAs("13800000001", "123456");
        WithdrawDepositAty withdraw = launch(WithdrawDepositAty.class);
        // 1280.00 covers 1272.36 and its 0.6% fee
        assertEquals("1272.36", text(withdraw, R.id.max_withdraw_deposit_sum_tv));
        pickCard(withdraw);
        assertEquals("中国工商银行", text(withdraw, R.id.bank_card_name_tv));
        assertEquals("6222021234567890123", text(withdraw, R.id.bank_card_number_tv));
        type(withdraw, R.id.sum_edt, "100");
        // The fee follows the typed sum: 0.6% of 100 is 0.60.
        waitFor(() -> "￥0.60".equals(text(withdraw, R.id.service_charge_tv)));

        click(withdraw, R.id.withdraw_deposit_tv);
        enterPassword("123456");
        waitFor(() -> "提现申请已提交，请等待审核".equals(toast()));
        // After a successful request the sum field is cleared, and the server balance is 1280.00 −
        // 100.00 − 0.60 = 1179.40.
        assertEquals("", text(withdraw, R.id.sum_edt));
        assertEquals("1179.40", balance());

        // the whole of what is left can go too
        waitFor(() -> "1172.36".equals(text(withdraw, R.id.max_withdraw_deposit_sum_tv)));
        click(withdraw, R.id.all_withdraw_deposit_tv);
        assertEquals("1172.36", text(withdraw, R.id.sum_edt));
        click(withdraw, R.id.withdraw_deposit_tv);
        enterPassword("123456");
        waitFor(() -> "0.01".equals(balance()));
    }

    @Test
    public void withdrawRecordsListWithdrawalsNewestFirst() {
        loginAs("13800000001", "123456");
        post("Center/withdraw", "m_id=10001&account_id=1&amounts=50&paypass=123456");
        WithdrawDepositAty withdraw = launch(WithdrawDepositAty.class);
        shadowOf(withdraw).clickMenuItem(R.id.menu_withdraw_deposit_record);
        WithdrawDepositRecordAty records = (WithdrawDepositRecordAty) follow(withdraw);
        RecyclerView list = records.findViewById(R.id.content_rv);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // The new request is the newest row and still pending, naming the bank with the card's
        // last four digits. The second row is a seeded, completed withdrawal.
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("提现到中国工商银行(0123)", "待处理", "－50.00")));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("已完成", "－120.00")));
    }

    @Test
    public void noCardSumOutOfRangeOrWrongPasswordWithdrawsNothing() {
        loginAs("13800000001", "123456");
        WithdrawDepositAty withdraw = launch(WithdrawDepositAty.class);
        type(withdraw, R.id.sum_edt, "100");
        click(withdraw, R.id.withdraw_deposit_tv);
        assertEquals("请选择提现银行卡", toast());
        pickCard(withdraw);
        // One cent over the maximum is refused, and the message gives the allowed range.
        type(withdraw, R.id.sum_edt, "1272.37");
        settle();
        click(withdraw, R.id.withdraw_deposit_tv);
        assertEquals("请输入正确的提现金额（0~1272.36）", toast());

        type(withdraw, R.id.sum_edt, "100");
        settle();
        click(withdraw, R.id.withdraw_deposit_tv);
        // a short password keeps the pad open and sends nothing
        enterPassword("1234");
        assertEquals("请输入钱包密码", toast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The server refuses a wrong six-digit password, so the typed sum stays and the balance is
        // left at 1280.00.
        enterPassword("654321");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertEquals("100", text(withdraw, R.id.sum_edt));
        assertEquals("1280.00", balance());
    }

    @Test
    public void withoutPaymentPasswordOffersToSetIt() {
        loginAs("13800000001", "123456");
        // as the server answers for a member who has not set one
        com.milatec.ceramshop.config.User user = UserUtils.getUser();
        user.setIs_pay_pass("0");
        app().setUserInfo(user);
        WithdrawDepositAty withdraw = launch(WithdrawDepositAty.class);
        pickCard(withdraw);
        type(withdraw, R.id.sum_edt, "100");
        settle();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(withdraw, R.id.withdraw_deposit_tv);
        // No new alert dialog appears, so the password pad stays closed. A hint offers to set a
        // password instead, and confirming it starts the password screen while the withdraw screen
        // stays open.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == before);
        View hint = dialogView(withdraw, HintDialog.class);
        assertEquals("您还未设置支付密码, 是否去设置?", text(hint, R.id.hint_tv_content));
        tap(hint.findViewById(R.id.hint_tv_positive));
        assertEquals(WalletPasswordAty.class.getName(), nextStarted(withdraw));
        assertFalse(withdraw.isFinishing());
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
