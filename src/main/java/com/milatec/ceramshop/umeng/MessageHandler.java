/*
 * Customizes how Umeng push messages are handled. Custom messages are only logged. Notifications
 * with builder_id 1 are built from a custom layout showing the title, the text and the large and
 * small icons, and any other builder_id falls back to the SDK's default notification.
 */
package com.milatec.ceramshop.umeng;

import android.app.Notification;
import android.content.Context;
import android.util.Log;
import android.widget.RemoteViews;

import com.milatec.ceramshop.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class MessageHandler extends UmengMessageHandler {

    /**
     * 自定义消息的回调方法
     */
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        Log.e("-->", "dealWithCustomMessage:" + msg.custom);
    }

    /**
     * 自定义通知栏样式的回调方法
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Log.e("-->", "getNotification:" + msg.custom);
        // builder_id comes with the message and chooses the style; only 1 has a custom layout
        // here.
        switch (msg.builder_id) {
            case 1:
                Notification.Builder builder = new Notification.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                // The large icon bitmap and the small icon resource id both come from the base
                // handler's helpers, so the custom layout uses the same icons as the default
                // style.
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);

                // This older builder call produces the finished Notification from the settings
                // above.
                return builder.getNotification();
            default:
                //其他builder_id使用默认样式
                return super.getNotification(context, msg);
        }
    }
}
