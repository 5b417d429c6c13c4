/*
 * Tests the bank card list and the add-card screen against the server's card list. cardList opens
 * the withdraw screen, takes the intent that screen starts for a result, and builds the list
 * activity from it. It keeps the controller so a test can cycle the list's lifecycle. number reads
 * a card number from a row's first child, the row's content view. Each test waits for server round
 * trips, through the toast or the adapter count, before checking state.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.bank_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.hint.HintDialog;
import com.milatec.ceramshop.ui.mine.my_wallet.withdraw_deposit.WithdrawDepositAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The bank cards (the list the withdraw screen opens): adding one, and unbinding one through its row's swipe menu. */
public class BankCardTest extends CatalogTestCase {

    /**
     * Kept by cardList so a test can stop and restart the same list activity after another screen
     * finishes.
     */
    private ActivityController<BankCardListAty> controller;

    /** The card list as the withdraw screen opens it to pick a card. */
    private BankCardListAty cardList() {
        WithdrawDepositAty withdraw = launch(WithdrawDepositAty.class);
        click(withdraw, R.id.select_bank_card_tv);
        // Building the list from the withdraw screen's own intent gives it the extras that screen
        // sends when picking a card.
        Intent picker = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(BankCardListAty.class, picker).setup();
        settle();
        return controller.get();
    }

    private static String number(RecyclerView list, int position) {
        return text(((ViewGroup) row(list, position)).getChildAt(0), R.id.number_tv);
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void addsCardAndTheListShowsItOnReturn() {
        loginAs("13800000001", "123456");
        BankCardListAty cards = cardList();
        RecyclerView list = cards.findViewById(R.id.content_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(cards).clickMenuItem(R.id.menu_addition);
        AdditionBankCardAty add = (AdditionBankCardAty) follow(cards);
        type(add, R.id.cardholder_edt, "李明");
        type(add, R.id.card_number_edt, "6227001234567890");
        // The bank name fills in from the typed card number, so the test waits for it before
        // saving.
        waitFor(() -> "中国建设银行".equals(text(add, R.id.card_type_tv)));
        type(add, R.id.phone_number_edt, "13800000001");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        waitFor(add::isFinishing);
        assertEquals("绑定成功", toast());

        // Cycling the list through stop and restart makes it reload, and the added card then
        // appears as the second row.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("6227001234567890", number(list, 1));
    }

    @Test
    public void swipeMenuOfSecondRowUnbindsThatCard() {
        loginAs("13800000001", "123456");
        // A second card is bound on the server first, so the list has a second row to unbind.
        post("Center/bindAccount", "m_id=10001&open_name=李明&phone=13800000001&account_number=6227001234567890");
        BankCardListAty cards = cardList();
        RecyclerView list = cards.findViewById(R.id.content_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(withText(row(list, 1), "解绑"));
        View hint = dialogView(cards, HintDialog.class);
        assertEquals("确定解绑该银行卡吗?", text(hint, R.id.hint_tv_content));
        tap(hint.findViewById(R.id.hint_tv_positive));
        waitFor(() -> "解绑成功".equals(toast()));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Only the first card remains, and the list stays open after unbinding.
        assertEquals("6222021234567890123", number(list, 0));
        assertFalse(cards.isFinishing());
    }

    @Test
    public void unknownBankOrEmptyHolderBindsNothing() {
        loginAs("13800000001", "123456");
        AdditionBankCardAty add = launch(AdditionBankCardAty.class);
        type(add, R.id.card_number_edt, "6227001234567890");
        waitFor(() -> "中国建设银行".equals(text(add, R.id.card_type_tv)));
        // Changing the number to one whose bank is not recognized clears the bank name. Saving
        // then fails first on the empty holder and, once a holder is typed, on the unsupported
        // bank. The server still holds one card.
        type(add, R.id.card_number_edt, "6200001234567890");
        waitFor(() -> text(add, R.id.card_type_tv).isEmpty());
        type(add, R.id.phone_number_edt, "13800000001");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        waitFor(() -> "请输入开户人姓名".equals(toast()));
        type(add, R.id.cardholder_edt, "李明");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        waitFor(() -> "暂不支持该银行的卡".equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals(1, post("Center/myAccount", "m_id=10001").getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
