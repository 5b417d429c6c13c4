/*
 * Reacts to taps on Umeng notifications. Custom actions are logged and shown as a long toast of
 * the custom payload. Activity, URL and app-launch actions are logged and then handed to the SDK's
 * default handling.
 */
package com.milatec.ceramshop.umeng;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class NotificationClick extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Log.e("-->", "dealWithCustomAction:" + msg.custom);
        // The base class is not called here, so the toast is the only visible result of a custom
        // action.
        Toast.makeText(context, "dealWithCustomAction:" + msg.custom, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        Log.e("-->", "openActivity:" + msg.custom);
        super.openActivity(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        Log.e("-->", "openUrl:" + msg.custom);
        super.openUrl(context, msg);
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        Log.e("-->", "launchApp:" + msg.custom);
        super.launchApp(context, msg);
    }
}
