/*
 * Feeds NotificationService messages shaped like the push SDK's and checks what happens for each
 * extra target_rule. Rule "2" posts a notification whose tap opens that shop order, and a message
 * with no rule opens MainAty. Rule "1" logs out the member only when its param matches that
 * member's id. PushAliasShadow, cleared before each test, records alias changes so that the
 * logout's alias removal can be checked.
 */
package com.milatec.ceramshop.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.login.PushAliasShadow;
import com.milatec.ceramshop.ui.mine.shop_order.details.ShopOrderDetailsAty;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/** A message the push SDK hands to NotificationService. */
@Config(shadows = PushAliasShadow.class)
public class NotificationServiceTest extends AppTestCase {

    private NotificationService service;
    private NotificationManager notifications;

    @Before
    public void startApp() {
        PushAliasShadow.aliases.clear();
        app().initializationSDK();
        // setupService creates the service through its lifecycle, so it is ready before any
        // message arrives.
        service = Robolectric.setupService(NotificationService.class);
        notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Hands the service a message as the SDK's UmengIntentService does: its JSON under "body", with "id" and "task_id". */
    private void receive(String extra) {
        // Only the extra part changes between tests; the body always sets after_open to go_app.
        String body = "{\"msg_id\":\"uu1\",\"display_type\":\"notification\",\"body\":{\"title\":\"订单提醒\","
                + "\"text\":\"您有一个新订单\",\"ticker\":\"订单提醒\",\"after_open\":\"go_app\"},\"extra\":{" + extra + "}}";
        service.onMessage(service, new Intent().putExtra("body", body).putExtra("id", "uu1").putExtra("task_id", "t1"));
        // Lets the handling of the message finish before the test reads the results.
        settle();
    }

    private List<Notification> posted() {
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void shopOrderMessageIsNotifiedAndItsTapOpensTheOrder() {
        loginAs("13800000001", "123456");
        JsonObject order = post("ShopOrder/orderList", "shop_id=1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // For rule "2", param carries the order id.
        receive("\"target_rule\":\"2\",\"param\":\"" + order.get("order_id").getAsString() + "\"");
        Notification shown = posted().get(0);
        assertEquals("订单提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一个新订单", shown.extras.getString(Notification.EXTRA_TEXT));
        // posted to a channel that exists: Android 8+ drops it otherwise
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
        // The intent saved in the PendingIntent is what a tap on the notification would start.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ShopOrderDetailsAty.class.getName(), tapped.getComponent().getClassName());
        Activity details = launch(ShopOrderDetailsAty.class, tapped);
        waitFor(() -> order.get("order_sn").getAsString().equals(text(details, R.id.order_details_tv_order_code)));

        // a message without a rule opens the main screen
        receive("");
        assertEquals(MainAty.class.getName(), shadowOf(posted().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void logoutMessageLogsOutOnlyItsMember() {
        loginAs("13800000002", "123456");
        Activity main = launch(MainAty.class);
        // Member 10002 is logged in, so a logout for 10001 is ignored.
        receive("\"target_rule\":\"1\",\"param\":\"10001\"");
        assertTrue(LoginStatus.isLogin());

        receive("\"target_rule\":\"1\",\"param\":\"10002\"");
        assertFalse(LoginStatus.isLogin());
        // The shadow records exactly one alias change, made for member 10002; the logout then
        // leads back to MainAty and posts no notification.
        assertEquals(Collections.singletonList("-10002/U-Meng"), PushAliasShadow.aliases);
        assertEquals(MainAty.class.getName(), nextStarted(main));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void logoutMessageWithNoScreenOpenStartsTheMainScreen() throws Exception {
        loginAs("13800000002", "123456");
        // Reflection clears AppManager's private list of open activities, so the service finds no
        // screen to start from.
        Field open = AppManager.class.getDeclaredField("activities");
        open.setAccessible(true);
        ((List<?>) open.get(AppManager.getInstance())).clear();
        receive("\"target_rule\":\"1\",\"param\":\"10002\"");
        assertFalse(LoginStatus.isLogin());
        assertEquals(Collections.singletonList("-10002/U-Meng"), PushAliasShadow.aliases);
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), main.getComponent().getClassName());
        // With no screen to start from, MainAty is started from the application, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
