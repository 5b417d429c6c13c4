/*
 * Drives the order confirmation screen against the stub trade server in four ways of buying: from
 * cart lines, by buying now, in a running seckill session and by joining a group team. Each path
 * waits for the shop rows to load, checks the total shown, submits, and then reads back the unpaid
 * orders filed under the master id handed to the payment screen, comparing amounts, coupons,
 * remarks and contacts. Further tests cover a platform coupon picked for two shops, a remark with
 * quotes and a backslash, a member without an address, and goods taken off sale.
 */
package com.milatec.ceramshop.ui.confirm_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.TradeTestCase;
import com.milatec.ceramshop.ui.coupon.UseCouponAty;
import com.milatec.ceramshop.ui.mine.my_address.MyAddressAty;
import com.milatec.ceramshop.ui.mine.my_group.MyGroupDetailsAty;
import com.milatec.ceramshop.ui.payment.PaymentAty;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Confirming and submitting an order from the cart, by buying now, in a seckill and in a group. */
public class ConfirmOrderTest extends TradeTestCase {

    /**
     * The confirmation list, whose row 0 is the address header and whose later rows are one per
     * shop.
     */
    private static RecyclerView shops(Activity confirm) {
        return confirm.findViewById(R.id.confirm_order_rv_content);
    }

    /** A text of the list's row at this position: 0 the address header, 1.. the shops. */
    private static String shopText(Activity confirm, int position, int id) {
        return ((TextView) row(shops(confirm), position).findViewById(id)).getText().toString();
    }

    /** Submits and returns the order master id handed to the payment screen, which the confirmation closes for. */
    private String submit(Activity confirm) {
        click(confirm, R.id.confirm_order_tv_commit);
        // The payment screen starts only after the server answers, so the next started activity is
        // peeked until present and only then taken.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PaymentAty.class.getName(), pay.getComponent().getClassName());
        assertEquals("order", pay.getStringExtra("type"));
        // The confirmation finishes itself once payment starts, so each opened screen serves a
        // single submit.
        assertTrue(confirm.isFinishing());
        return pay.getStringExtra("orderMasterId");
    }

    /** The member's unpaid orders created under this master id. */
    private List<JsonObject> ordersOf(String master) {
        List<JsonObject> out = new ArrayList<>();
        // Keeps the orders whose order_master_id matches and fetches each one's full record by
        // order_id; a submit over two shops yields two entries here.
        for (JsonObject o : orders("1")) if (master.equals(o.get("order_master_id").getAsString())) out.add(order(o.get("order_id").getAsString()));
        return out;
    }

    @Test
    public void fromCartWithPickedAddressCouponAndRemark() {
        Activity confirm = open(ConfirmOrderAty.class, "where", "cart", "cartIds", "1,2");
        waitFor(() -> rows(shops(confirm)) == 2);
        assertTrue(shopText(confirm, 0, R.id.confirm_order_tv_shipping_address).contains("王芳"));
        // meanwhile the address book gets a second address, listed first
        post("Center/addAddress", "m_id=10002&contacts=王工&mobile=13900000009&province_id=440000&city_id=440600&district_id=440604&address=绿景路3号");
        assertEquals("佛山瓷艺旗舰店", shopText(confirm, 1, R.id.confirm_order_tv_shop_name));
        assertEquals("¥1360.00", shopText(confirm, 1, R.id.confirm_order_tv_subtotal));
        // The total sums the shops: shop 1's subtotal 1360.00 plus 880.00 from the second shop
        // gives 2240.00.
        assertEquals("支付金额: ¥2240.00", text(confirm, R.id.confirm_order_tv_amount_paid));

        // the address is picked in the address book
        tap(row(shops(confirm), 0).findViewById(R.id.confirm_order_tv_shipping_address));
        Activity book = openForResult(confirm);
        // The header tap must have started the address book.
        assertTrue(book instanceof MyAddressAty);
        RecyclerView addresses = book.findViewById(R.id.my_address_rv_content);
        waitFor(() -> rows(addresses) == 2);
        tapRow(addresses, 0);
        giveBack(book);
        // After the pick, the header shows the new contact instead of the first one.
        assertTrue(shopText(confirm, 0, R.id.confirm_order_tv_shipping_address).contains("王工"));

        // a remark for shop 1, then its coupon: 50 off from 1000
        ((EditText) row(shops(confirm), 1).findViewById(R.id.confirm_order_edt_remark)).setText("请送货上楼");
        tapIn(shops(confirm), 1, R.id.confirm_order_tv_coupon);
        Activity coupons = openForResult(confirm);
        assertTrue(coupons instanceof UseCouponAty);
        RecyclerView list = coupons.findViewById(R.id.use_coupon_rv_content);
        waitFor(() -> rows(list) == 2);
        assertTrue(rowTexts(list).contains("瓷艺旗舰店满减券"));
        tapRow(list, 0);
        giveBack(coupons);
        // The resume is driven by hand so the confirmation recalculates on return; the 50.00
        // coupon takes the total from 2240.00 to 2190.00.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(confirm);
        waitFor(() -> "支付金额: ¥2190.00".equals(text(confirm, R.id.confirm_order_tv_amount_paid)));
        assertEquals("-¥50.00", shopText(confirm, 1, R.id.confirm_order_tv_coupon_info));
        assertEquals("请送货上楼", shopText(confirm, 1, R.id.confirm_order_edt_remark));

        List<JsonObject> made = ordersOf(submit(confirm));
        assertEquals(2, made.size());
        // The two orders come back in no fixed shop order, so shop 1's is picked by its shop_id.
        JsonObject shop1 = made.get(0).get("shop_id").getAsString().equals("1") ? made.get(0) : made.get(1);
        // The pay amount is the subtotal less the coupon: 1360.00 - 50.00 = 1310.00.
        assertEquals("1310.00", shop1.get("pay_amounts").getAsString());
        assertEquals("50.00", shop1.get("coupon_amounts").getAsString());
        assertEquals("请送货上楼", shop1.get("remark").getAsString());
        assertEquals("王工", shop1.get("contacts").getAsString());
        // the settled lines leave the cart
        assertEquals(1, data("Cart/cartList", "m_id=10002").getAsJsonArray("list").size());
    }

    @Test
    public void aPlatformCouponPickedForBothShopsTakesOffOnce() {
        Activity confirm = open(ConfirmOrderAty.class, "where", "cart", "cartIds", "1,2");
        waitFor(() -> rows(shops(confirm)) == 2);
        // The same platform coupon is picked for each shop in turn; after either pick the total is
        // 2230.00, 10.00 under 2240.00, so the second pick must not take it off again.
        for (int shop = 1; shop <= 2; shop++) {
            tapIn(shops(confirm), shop, R.id.confirm_order_tv_coupon);
            Activity coupons = openForResult(confirm);
            waitFor(() -> rowTexts(coupons.findViewById(R.id.use_coupon_rv_content)).contains("平台通用券"));
            tapText(coupons.findViewById(R.id.use_coupon_rv_content), "平台通用券");
            giveBack(coupons);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(confirm);
            waitFor(() -> "支付金额: ¥2230.00".equals(text(confirm, R.id.confirm_order_tv_amount_paid)));
        }
        // Lets pending work run out so that any late recalculation would show before the total is
        // read again.
        settle();
        assertEquals("支付金额: ¥2230.00", text(confirm, R.id.confirm_order_tv_amount_paid));
        int used = 0;
        // Counts the orders with a positive coupon amount; exactly one order may carry the
        // platform coupon.
        for (JsonObject o : ordersOf(submit(confirm))) used += o.get("coupon_amounts").getAsDouble() > 0 ? 1 : 0;
        assertEquals(1, used);
    }

    @Test
    public void buyNow() {
        Activity confirm = open(ConfirmOrderAty.class, "where", "commodity", "goodsId", "2", "quantity", "3");
        waitFor(() -> rows(shops(confirm)) == 1);
        RecyclerView goods = row(shops(confirm), 1).findViewById(R.id.confirm_order_rv_commodity);
        assertTrue(rowTexts(goods).contains("共3件"));
        // Goods 2 at quantity 3 totals 384.00, that is 128.00 each.
        assertEquals("支付金额: ¥384.00", text(confirm, R.id.confirm_order_tv_amount_paid));
        List<JsonObject> made = ordersOf(submit(confirm));
        assertEquals(1, made.size());
        assertEquals("384.00", made.get(0).get("pay_amounts").getAsString());
    }

    @Test
    public void aRemarkWithQuotesReachesTheOrderAsTyped() {
        Activity confirm = open(ConfirmOrderAty.class, "where", "commodity", "goodsId", "2", "quantity", "1");
        waitFor(() -> rows(shops(confirm)) == 1);
        ((EditText) row(shops(confirm), 1).findViewById(R.id.confirm_order_edt_remark)).setText("放在\"后门\"\\旁");
        assertEquals("放在\"后门\"\\旁", ordersOf(submit(confirm)).get(0).get("remark").getAsString());
    }

    @Test
    public void seckillOfTheRunningSession() {
        loginAs(MEMBER, "123456");
        String session = null;
        for (JsonElement s : data("Seckill/getSeckillList", "").getAsJsonArray("list")) {
            // Keeps the last session with status 2, so the test needs a session running at the
            // time it runs.
            if ("2".equals(s.getAsJsonObject().get("status").getAsString())) session = s.getAsJsonObject().get("seckill_list_id").getAsString();
        }
        JsonObject kill = null;
        for (JsonElement k : data("Seckill/getSeckillGoods", "seckill_list_id=" + session).getAsJsonArray("list")) {
            JsonObject x = k.getAsJsonObject();
            // Picks the last goods of that session not yet sold out, so the purchase can go
            // through.
            if (x.get("sales_num").getAsInt() < x.get("number_limit").getAsInt()) kill = x;
        }
        String price = kill.get("seckill_price").getAsString();
        // commodityType 2 and seckillListId mark a seckill purchase, so the confirmation charges
        // the seckill price read above.
        Activity confirm = open(ConfirmOrderAty.class, "where", "commodity", "commodityType", "2", "seckillListId", session,
                "goodsId", kill.get("goods_id").getAsString(), "quantity", "1");
        waitFor(() -> rows(shops(confirm)) == 1);
        assertEquals("支付金额: ¥" + price, text(confirm, R.id.confirm_order_tv_amount_paid));
        List<JsonObject> made = ordersOf(submit(confirm));
        assertEquals(price, made.get(0).get("pay_amounts").getAsString());
        // After the submit, the session's sales count for this goods must have grown by exactly
        // one; goods ids are compared as JSON elements.
        for (JsonElement k : data("Seckill/getSeckillGoods", "seckill_list_id=" + session).getAsJsonArray("list")) {
            if (k.getAsJsonObject().get("goods_id").equals(kill.get("goods_id"))) {
                assertEquals(kill.get("sales_num").getAsInt() + 1, k.getAsJsonObject().get("sales_num").getAsInt());
            }
        }
    }

    @Test
    public void joinAGroupFromItsDetails() {
        // team 1 of member 10004 still wants two people for goods 2 at 108.00
        Activity details = open(MyGroupDetailsAty.class, "groupListId", "1");
        // The join button shows only once the team details have loaded.
        waitFor(() -> shown(details.findViewById(R.id.my_group_details_tv_function_two)));
        assertEquals("立即参团", text(details, R.id.my_group_details_tv_function_two));
        click(details, R.id.my_group_details_tv_function_two);
        Activity confirm = follow(details);
        assertTrue(confirm instanceof ConfirmOrderAty);
        waitFor(() -> rows(shops(confirm)) == 1);
        RecyclerView goods = row(shops(confirm), 1).findViewById(R.id.confirm_order_rv_commodity);
        // The group price 108.00 is shown on the goods row and makes up the whole total.
        assertTrue(rowTexts(goods).contains("¥108.00"));
        assertEquals("支付金额: ¥108.00", text(confirm, R.id.confirm_order_tv_amount_paid));
        List<JsonObject> made = ordersOf(submit(confirm));
        assertEquals("108.00", made.get(0).get("pay_amounts").getAsString());
        // Joining sets has_join and cuts the people still wanted from two to one.
        JsonObject team = data("ActivityGroup/groupDetail", "m_id=10002&group_list_id=1");
        assertEquals("1", team.get("has_join").getAsString());
        assertEquals("1", team.get("people_sur").getAsString());
    }

    @Test
    public void submittingWithoutAnAddressAsksForOne() {
        // member 10003 has no address
        loginAs("13800000003", "123456");
        // Only goodsId and quantity are passed, with no where extra, and the screen still shows
        // one shop row.
        Activity confirm = launch(ConfirmOrderAty.class, new Intent().putExtra("goodsId", "2").putExtra("quantity", "1"));
        waitFor(() -> rows(shops(confirm)) == 1);
        // An empty header text marks that no address is on file.
        assertEquals("", shopText(confirm, 0, R.id.confirm_order_tv_shipping_address));
        click(confirm, R.id.confirm_order_tv_commit);
        assertEquals("请添加收货地址", toast());
        // No payment screen starts while the address is missing.
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void goodsOffSaleClosesTheConfirmation() {
        Activity confirm = open(ConfirmOrderAty.class, "where", "commodity", "goodsId", "7", "quantity", "1");
        // The screen closes on its own once the goods check fails; goods 7 is off sale in the stub
        // data.
        waitFor(confirm::isFinishing);
        assertEquals("「九牧 恒温花洒套装」已下架", toast());
    }
}
