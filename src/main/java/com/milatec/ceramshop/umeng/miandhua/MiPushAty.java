/*
 * Opens the screen a tapped push notification points to. The push SDK hands the click intent to
 * onMessage, which parses the intent and starts either the home screen or a shop order details
 * screen. It then closes itself. The JSON body's extra map decides the target.
 */
package com.milatec.ceramshop.umeng.miandhua;

import android.content.Intent;
import android.os.Bundle;

import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.ui.mine.shop_order.details.ShopOrderDetailsAty;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知栏点击事件比如：点击了某个通知
 */
public class MiPushAty extends UmengNotifyClickActivity {
    private static String TAG = MiPushAty.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获得消息处理方法
     * <p>
     * 解析消息后关闭当前页面
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // Runs after super.onMessage so the SDK has handled the intent first.
        startAty(intent);
        // Runs even when parsing failed and nothing was started, so this screen never stays open.
        finish();
    }

    /**
     * 解析推送消息
     */
    private void startAty(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // The push SDK puts the whole message JSON under the "body" extra. Malformed JSON
            // throws JSONException, which is caught below.
            String body = intent.getStringExtra("body");
            // 友盟默认参数字段名称
            UMessage message = new UMessage(new JSONObject(body));
            // setClass returns the same Intent, so the rule check below retargets this one object
            // instead of building a new one.
            Intent mAty = new Intent(Intent.ACTION_MAIN).setClass(this, MainAty.class);

            /*
            服务器后台发送用户或者其他参数以extra键写入，都必须提前约定规则并做处理
            方法列子 message.extra.get("target_rule");
             */
            if (null != message.extra) {
                // 与 NotificationService、消息列表约定的规则相同：2 打开店铺订单详情，其余打开首页
                String target_rule = message.extra.get("target_rule"); // 推送规则
                String target_param = message.extra.get("param"); // 跳转参数
                // A missing "param" key puts a null order id into the extra. A missing or other
                // target_rule keeps MainAty.
                if ("2".equals(target_rule)) mAty.setClass(this, ShopOrderDetailsAty.class).putExtra(ShopOrderDetailsAty.KEY_ORDER_ID, target_param);
            }
            startActivity(mAty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
