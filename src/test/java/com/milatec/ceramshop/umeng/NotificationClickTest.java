package com.milatec.ceramshop.umeng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.ui.loading.LoadingAty;
import com.milatec.ceramshop.ui.mine.shop_order.details.ShopOrderDetailsAty;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** A notification the SDK shows through MessageHandler, tapped: NotificationClick opens what it names. */
public class NotificationClickTest extends AppTestCase {

    private int messages;

    @Before
    public void startApp() {
        app().initializationSDK();
        // the phone's tasks (the SDK asks for the one in front): the home screen, as when a notification is tapped
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(home));
    }

    /**
     * Hands MessageHandler a notification message as the SDK's UmengMessageCallbackHandlerService does, taps the
     * notification the SDK shows (its NotificationProxyBroadcastReceiver passes the tap on to the click handler the
     * app registered) and returns what the tap started.
     */
    private Intent tap(String body, String extra) throws Exception {
        String id = "uu" + ++messages;
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"" + id + "\",\"display_type\":\"notification\",\"body\":{"
                + "\"title\":\"订单提醒\",\"text\":\"您有一个新订单\",\"ticker\":\"订单提醒\"," + body + "},\"extra\":{" + extra + "}}"));
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.cancelAll(); // the earlier ones were tapped away
        PushAgent.getInstance(app()).getMessageHandler().handleMessage(app(), message);
        settle();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // the tap: Android delivers the notification's broadcast to the receiver the SDK named
        Intent click = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        while (shadowOf(app()).getNextStartedActivity() != null) ; // what earlier screens started
        ((BroadcastReceiver) Class.forName(click.getComponent().getClassName()).newInstance()).onReceive(app(), click);
        settle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheScreenTheLinkOrTheApp() throws Exception {
        loginAs("13800000001", "123456");
        JsonObject order = post("ShopOrder/orderList", "shop_id=1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        Intent opened = tap("\"after_open\":\"go_activity\",\"activity\":\"" + ShopOrderDetailsAty.class.getName() + "\"",
                "\"orderId\":\"" + order.get("order_id").getAsString() + "\"");
        assertEquals(ShopOrderDetailsAty.class.getName(), opened.getComponent().getClassName());
        Activity details = launch(ShopOrderDetailsAty.class, opened);
        waitFor(() -> order.get("order_sn").getAsString().equals(text(details, R.id.order_details_tv_order_code)));

        opened = tap("\"after_open\":\"go_url\",\"url\":\"https://example.com/activity\"", "");
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/activity", opened.getDataString());

        opened = tap("\"after_open\":\"go_app\"", "");
        assertEquals(LoadingAty.class.getName(), opened.getComponent().getClassName());
    }
}
