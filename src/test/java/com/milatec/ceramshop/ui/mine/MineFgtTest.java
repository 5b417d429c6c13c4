/*
 * Tests the Mine tab of the main screen for a plain member and for a merchant: the header alias,
 * the order counters, the function list, and that each function row starts its screen or acts.
 * mineTab logs in, launches MainAty and waits until MineFgt has a view. tapFunction maps a label
 * to an adapter position by adding the header count to the label's index in the adapter data, so
 * both tests depend on the data and the header count staying in step. The merchant test also reads
 * the QR dialog's private qrUrl by reflection and checks the dial intent and the clipboard.
 */
package com.milatec.ceramshop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.shop_qr.ShopQrDialog;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.mine.account_safety.AccountSafetyAty;
import com.milatec.ceramshop.ui.mine.commodity_manage.CommodityManageAty;
import com.milatec.ceramshop.ui.mine.invitation.InvitationAty;
import com.milatec.ceramshop.ui.mine.invoice.InvoiceAty;
import com.milatec.ceramshop.ui.mine.issue_commodity.IssueCommodityAty;
import com.milatec.ceramshop.ui.mine.manufacturers_enter.ManufacturersEnterAty;
import com.milatec.ceramshop.ui.mine.message.MessageAty;
import com.milatec.ceramshop.ui.mine.my_address.MyAddressAty;
import com.milatec.ceramshop.ui.mine.my_collect.MyCollectAty;
import com.milatec.ceramshop.ui.mine.my_coupon.MyCouponAty;
import com.milatec.ceramshop.ui.mine.my_evaluate.MyEvaluateAty;
import com.milatec.ceramshop.ui.mine.my_group.MyGroupAty;
import com.milatec.ceramshop.ui.mine.my_order.MyOrderAty;
import com.milatec.ceramshop.ui.mine.my_wallet.MyWalletAty;
import com.milatec.ceramshop.ui.mine.shop_manage.ShopManageAty;
import com.milatec.ceramshop.ui.mine.user_info.UserInfoAty;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Mine tab shows the member and the order counts, and its function list leads on. */
public class MineFgtTest extends CatalogTestCase {

    /**
     * Set by mineTab and read by the other helpers, so mineTab must run first in each test.
     */
    private MainAty main;
    private MineFgt mine;

    /** Logs the member in, starts the app's main screen and taps the Mine tab. */
    private View mineTab(String account) {
        loginAs(account, "123456");
        main = launch(MainAty.class);
        click(main, R.id.main_tv_mine);
        // The assignment inside the condition keeps polling until the fragment exists and has been
        // given a view, since it may be attached only after the tab click.
        waitFor(() -> (mine = fragment(main, MineFgt.class)) != null && mine.getView() != null);
        return mine.getView();
    }

    /** Taps the row of the function list that shows this label. */
    private void tapFunction(String label) {
        RecyclerView list = mine.getView().findViewById(R.id.mine_rv_content);
        int index = functionLabels().indexOf(label);
        if (index < 0) throw new AssertionError("no row " + label);
        // Adapter positions count header views first; for example, with one header, the label at
        // data index 3 sits at position 4.
        tapRow(list, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + index);
    }

    private List<String> functionLabels() {
        RecyclerView list = mine.getView().findViewById(R.id.mine_rv_content);
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each data item is cast to MineFunctionBean, so a row of any other type in the data
            // would throw ClassCastException here.
            out.add(((MineFgt.MineFunctionBean) row).getFunctionName().toString());
        }
        return out;
    }

    private static String qrUrl(ShopQrDialog dialog) {
        try {
            // qrUrl is private to the dialog, so reflection reads it; if the field is renamed, the
            // lookup fails and surfaces as an AssertionError.
            java.lang.reflect.Field field = ShopQrDialog.class.getDeclaredField("qrUrl");
            field.setAccessible(true);
            return (String) field.get(dialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsMemberWithOrderCountsAndPlainMemberFunctions() {
        View root = mineTab("13800000002");
        TextView alias = root.findViewById(R.id.mine_tv_user_alias);
        // The alias comes from the server, so the test waits for it before reading anything else
        // in the header.
        waitFor(() -> "王芳".equals(alias.getText().toString()));
        TextView awaitPayment = root.findViewById(R.id.await_payment_number_tv);
        // The to-pay badge turning visible shows the order counts have arrived; the after-sale
        // badge below stays GONE because its count is zero.
        waitFor(() -> awaitPayment.getVisibility() == View.VISIBLE);
        // orders of 10002: one each to pay, to deliver and on the way; none in after-sale
        assertEquals("1", awaitPayment.getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.already_take_orders_number_tv)).getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.await_receiving_number_tv)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.sale_number_tv).getVisibility());
        // a member who has not moved in gets no shop rows and is offered the move-in
        assertEquals(Arrays.asList("账户安全", "我的地址", "我的收藏", "我的优惠券", "我的拼团", "我的评价", "发票", "邀请有礼",
                "厂家入驻", "客服电话"), functionLabels());

        tap(root.findViewById(R.id.mine_iv_head_bg));
        assertEquals(UserInfoAty.class.getName(), nextStarted(main));
        tap(root.findViewById(R.id.mine_tv_await_receiving));
        // getNextStartedActivity removes the intent from the shadow's queue, so the extra is read
        // from this same object.
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderAty.class.getName(), orders.getComponent().getClassName());
        // The await-receiving entry opens the order list with status 4 passed as a string extra.
        assertEquals("4", orders.getStringExtra("orderStatus"));
        tap(root.findViewById(R.id.mine_iv_message));
        assertEquals(MessageAty.class.getName(), nextStarted(main));
        Object[][] screens = {{"我的优惠券", MyCouponAty.class}, {"我的拼团", MyGroupAty.class}, {"我的评价", MyEvaluateAty.class},
                {"发票", InvoiceAty.class}, {"邀请有礼", InvitationAty.class}, {"厂家入驻", ManufacturersEnterAty.class}};
        // Each tap is checked at once, so an intent from one row cannot be taken for the next; the
        // label doubles as the assert message.
        for (Object[] s : screens) {
            tapFunction((String) s[0]);
            assertEquals(s[0].toString(), ((Class<?>) s[1]).getName(), nextStarted(main));
        }
    }

    @Test
    public void merchantFunctionsOpenTheirScreensQrCodePhoneAndCopy() {
        View root = mineTab("13800000001");
        TextView alias = root.findViewById(R.id.mine_tv_user_alias);
        waitFor(() -> "李明".equals(alias.getText().toString()));
        // shop 1 has two orders to deliver, one on the way and one refund asked for
        assertEquals("2", ((TextView) root.findViewById(R.id.shop_await_shipments_number_tv)).getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.shop_sale_number_tv)).getText().toString());

        Object[][] screens = {{"我的钱包", MyWalletAty.class}, {"店铺管理", ShopManageAty.class}, {"账户安全", AccountSafetyAty.class},
                {"我的地址", MyAddressAty.class}, {"发布商品", IssueCommodityAty.class}, {"商品管理", CommodityManageAty.class},
                {"我的收藏", MyCollectAty.class}};
        for (Object[] s : screens) {
            tapFunction((String) s[0]);
            assertEquals(s[0].toString(), ((Class<?>) s[1]).getName(), nextStarted(main));
        }

        tapFunction("店铺小程序");
        dialogView(main, ShopQrDialog.class);
        // the dialog shows the code Center/getCode gave for the shop
        assertEquals(server.baseUrl() + "img/qr_10001.png", qrUrl(fragment(main, ShopQrDialog.class)));
        // The dialog is dismissed and settled so it no longer covers the list for the taps that
        // follow.
        fragment(main, ShopQrDialog.class).dismiss();
        settle();

        tapFunction("客服电话");
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed and no
        // call permission is involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        tapFunction("复制后台管理地址");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy goes to the app's clipboard service and is read back from the first item of its
        // primary clip.
        assertEquals("https://admin.store.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }
}
