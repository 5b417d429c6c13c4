/*
 * Builds a fresh MiPushAty for each simulated tap and hands it the message through onMessage. The
 * activity starts one screen chosen by target_rule and then finishes. Rule "2" with an order id
 * opens that shop order, which is confirmed by loading its details, and a message with no rule
 * opens MainAty.
 */
package com.milatec.ceramshop.umeng.miandhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.mine.shop_order.details.ShopOrderDetailsAty;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A tap on a notification shown by a phone maker's push channel opens MiPushAty. */
public class MiPushAtyTest extends AppTestCase {

    /** Opens MiPushAty as the phone does and hands it the message as the SDK does once it has read the maker's intent. */
    private static Intent click(String extra) {
        // setup takes the activity through create, start and resume before the message arrives, as
        // a real launch would.
        MiPushAty aty = Robolectric.buildActivity(MiPushAty.class, new Intent()).setup().get();
        String body = "{\"msg_id\":\"uu1\",\"display_type\":\"notification\",\"body\":{\"title\":\"订单提醒\","
                + "\"text\":\"您有一个新订单\",\"ticker\":\"订单提醒\",\"after_open\":\"go_custom\"},\"extra\":{" + extra + "}}";
        aty.onMessage(new Intent().putExtra("body", body).putExtra("id", "uu1").putExtra("task_id", "t1"));
        // The activity only passes the tap on and then closes itself.
        assertTrue(aty.isFinishing());
        return shadowOf(aty).getNextStartedActivity();
    }

    @Test
    public void vendorClickOpensTheOrderOrTheMainScreen() {
        loginAs("13800000001", "123456");
        JsonObject order = post("ShopOrder/orderList", "shop_id=1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        Intent opened = click("\"target_rule\":\"2\",\"param\":\"" + order.get("order_id").getAsString() + "\"");
        assertEquals(ShopOrderDetailsAty.class.getName(), opened.getComponent().getClassName());
        Activity details = launch(ShopOrderDetailsAty.class, opened);
        waitFor(() -> order.get("order_sn").getAsString().equals(text(details, R.id.order_details_tv_order_code)));

        assertEquals(MainAty.class.getName(), click("").getComponent().getClassName());
    }
}
