/*
 * Turns each incoming push body, a JSON string in the "body" extra, into a UMessage and decides
 * where tapping it leads, using the message's extra fields target_rule and param. Rule "1" forces
 * a logout when param equals the current user id and never shows a notification. Rule "2" targets
 * the order-details screen and passes param as orderId. Any other rule targets MainAty. The
 * resulting launch intent goes to SendNotification, which builds the notification; a body that
 * fails to parse as JSON is only printed.
 */
package com.milatec.ceramshop.umeng;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.mine.shop_order.details.ShopOrderDetailsAty;
import com.milatec.ceramshop.umeng.utils.AliasUtils;
import com.milatec.ceramshop.umeng.utils.SendNotification;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends UmengMessageService {

    public static final String TAG = "NotificationService";

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        Log.e(TAG, message);
        try {
            UMessage msg = new UMessage(new JSONObject(message));

            Intent intent2 = new Intent(Intent.ACTION_MAIN);
            String targetRule = "";
            String targetParam = "";
            if (null != msg.extra) {
                targetRule = msg.extra.get("target_rule");
                targetParam = msg.extra.get("param");
            }
            // A null rule is replaced with "" because switching on a null String throws
            // NullPointerException.
            if (TextUtils.isEmpty(targetRule)) {
                targetRule = "";
            }
            Log.e(TAG, "target_rule:" + targetRule + "\ntarget_param:" + targetParam);
            String aty = MainAty.class.getName();
            // For example extra {target_rule:"2", param:"88"} opens ShopOrderDetailsAty with
            // orderId "88", while target_rule "5" keeps MainAty.
            switch (targetRule) {
                case "1":
                    if (!TextUtils.isEmpty(targetParam) && targetParam.equals(UserUtils.getUserId()))
                        compelLogout();
                    // Rule 1 returns without posting a notification, whether or not the user id
                    // matched.
                    return;
                case "2":
                    aty = ShopOrderDetailsAty.class.getName();
                    intent2.putExtra("orderId", targetParam);
                    break;
            }
            // NEW_TASK together with the launcher category lets the intent start the chosen
            // activity from outside an existing task, as a launcher start would.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addCategory(Intent.CATEGORY_LAUNCHER);
            // The component pairs this app's package with the class name chosen above.
            ComponentName componentName = new ComponentName(getPackageName(), aty);
            intent2.setComponent(componentName);
            SendNotification.createNotification(context, intent2, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless someone is logged in. Otherwise it works from the top activity, or from
     * this service when no activity is open. It removes the push alias for the current user id
     * before clearing the login flag, then opens MainAty.
     */
    private void compelLogout() {
        if (!LoginStatus.isLogin()) return;
        AppCompatActivity appCompatActivity = AppManager.getInstance().getTopActivity();
        // 没有打开的界面时由服务自己启动主页，需要新任务
        Context context = null == appCompatActivity ? this : appCompatActivity;
        // 移除别名并退出登录
        AliasUtils.delAlias(context, UserUtils.getUserId());
        LoginStatus.setLogin(false);

        Intent intent = new Intent(context, MainAty.class);
        if (null == appCompatActivity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
