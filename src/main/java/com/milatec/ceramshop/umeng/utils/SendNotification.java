/*
 * Builds and shows a local system notification from a push message's title and text. A tap on it
 * launches a given Intent. On Android 8 and above the notification is posted to a fixed channel
 * ID. initializeChannel has to create that channel before createNotification is used, or the
 * system does not show it. Below Android 8 no channel is used and the priority is set on the
 * builder instead.
 */
package com.milatec.ceramshop.umeng.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.milatec.ceramshop.R;
import com.umeng.message.entity.UMessage;

/**
 * 发送通知工具类
 */
public class SendNotification {
    /**
     * The channel ID shared by initializeChannel and the Android 8+ builder. The two must match
     * for the notification to appear.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "smallsixbrother";
    private static final String NOTIFICATION_CHANNEL_TITLE = "应用动态通知";
    private static final String NOTIFICATION_CHANNEL_DESCRIPTION = "应用动态通知";
    /**
     * The request code is fixed. With FLAG_UPDATE_CURRENT, each new notification overwrites the
     * extras of the previous PendingIntent, so older notifications also open the latest target.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * The notification ID is fixed, so each notify call replaces the notification already in the
     * tray rather than adding another.
     */
    private static final int NOTIFICATION_ID = 2;

    /**
     * 创建通知
     * <p>
     * 1, 首先声明一个NotificationManager(消息通知管理器)
     * <p>
     * 2，对Android的SDK进行判定，如果SDK>=26（安卓O）则使用通知渠道创建构造器，否则正常创建
     * <p>
     * 3，使用NotificationCompat.Builder对象（消息通知构造器）对Notification中的参数进行赋值
     * <p>
     * 4，使用Notification notification = notificationBuilder.build();获取Notification对象
     * <p>
     * 5，使用notificationManager.notify(NOTIFICATION_ID, notification);显示通知
     *
     * @param targetIntent 将执行的Intent
     * @param message      消息内容载体
     */
    public static void createNotification(Context mContext, Intent targetIntent, UMessage message) {
        //1,创建pendingIntent通过获取Activity
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, REQUEST_CODE, targetIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        //获取通知管理器
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        //2,对Android的SDK进行判定，如果SDK>=26（安卓O）则使用通知渠道
        NotificationCompat.Builder notificationBuilder;
        // On Android 8+ the channel's importance decides how intrusive the notification is. The
        // builder priority only matters on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //3,使用NotificationCompat.Builder对象（消息通知构造器）对Notification中的参数进行赋值
            notificationBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        } else {
            //3,使用NotificationCompat.Builder对象（消息通知构造器）对Notification中的参数进行赋值
            notificationBuilder = new NotificationCompat.Builder(mContext);
            // 与 android 8 设备上的 channel 的 importance 对应，设置 notification 的重要程度，默认设置为最高优先级。
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        }
        // 设置通知的主标题
        notificationBuilder.setContentTitle(message.title);
        // 设置通知的副标题，显示在标题的下方
        notificationBuilder.setContentText(message.text);
        // 设置通知上显示的大图标，其实是一张Bitmap
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.umeng_push_notification_default_large_icon));
        // 设置通知上显示的小图标
        notificationBuilder.setSmallIcon(R.drawable.umeng_push_notification_default_small_icon);
        // 设置点击通知后执行的Intent
        notificationBuilder.setContentIntent(pendingIntent);
        //如果想让提示音，震动，灯光生效则打开和不打开根据系统默认执行
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

        //4,使用Notification notification = notificationBuilder.build();获取Notification对象
        Notification notification = notificationBuilder.build();
        //当使用Notification.FLAG_AUTO_CANCEL的时候，点击事件之后，通知栏会自己清楚
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        //5,使用notificationManager.notify(NOTIFICATION_ID, notification);显示通知
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Android 8+ 添加渠道
     *
     * @param mContext Context
     */
    public static void initializeChannel(Context mContext) {
        // Below API 26 the NotificationChannel class does not exist, so returning early keeps this
        // method callable on any version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //版本小于8不用添加渠道
            return;
        }
        NotificationManager notificationManager = (NotificationManager) mContext.getApplicationContext()
                .getSystemService(mContext.getApplicationContext().NOTIFICATION_SERVICE);
        // IMPORTANCE_HIGH lets the notification sound and pop up, matching the PRIORITY_HIGH used
        // for older devices.
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_TITLE, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(NOTIFICATION_CHANNEL_DESCRIPTION);
        // If a channel with this ID already exists, the system keeps its importance as set before;
        // calling this again only refreshes the name and description.
        notificationManager.createNotificationChannel(channel);
    }
}
