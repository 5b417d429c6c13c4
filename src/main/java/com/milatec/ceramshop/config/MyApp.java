/*
 * Application entry that, on launch, registers the Urls singleton, starts the push SDK only when
 * ProjectCache says the privacy agreement was accepted, and hooks the creation of every activity.
 * For a logged-in user, each newly created activity triggers a Center/getInfo request. Its
 * response handler can delete the push alias, mark the user logged out and return to MainAty.
 * MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package com.milatec.ceramshop.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.milatec.ceramshop.ui.MainAty;
import com.milatec.ceramshop.umeng.MessageHandler;
import com.milatec.ceramshop.umeng.NotificationClick;
import com.milatec.ceramshop.umeng.NotificationService;
import com.milatec.ceramshop.umeng.utils.AliasUtils;
import com.milatec.ceramshop.umeng.utils.SendNotification;
import com.milatec.ceramshop.utils.UserUtils;
import com.milatec.tab.WeApplication;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.milatec.tab.toolkit.x;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import okhttp3.Call;

/**
 * Description :应用初始化操作
 */
public class MyApp extends WeApplication {

    /**
     * Sent as fields_identify on every getInfo request; it is final and is assigned once, in the
     * constructor.
     */
    private final String fieldsIdentify;

    public MyApp() {
        fieldsIdentify = "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        x.setUrls(Urls.getInstance());
        // 已同意协议的用户每次启动都初始化 SDK；首次同意时由 LoginAty 调用
        if (ProjectCache.isConfirmAgreement()) initializationSDK();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Runs for every activity, so the member request is repeated for each screen created
            // while a user id is stored. The created activity is captured so the logout branch can
            // start MainAty from it.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                //监听每个Activity的创建操作,并在此时更新用户信息
                if (!TextUtils.isEmpty(UserUtils.getUserId())) getInfo(activity, UserUtils.getUserId(), fieldsIdentify);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, right after the base context is attached and before
        // onCreate, so that classes in secondary dex files can be loaded on older platform
        // versions.
        MultiDex.install(base);
    }

    public void setUserInfo(User user) {
        DataSet.getInstance().setUser(user);
    }

    /**
     * 友盟 appkey 与推送 secret：应用没有自己的，这里是占位值，换成正式的才能注册并收到推送
     */
    private static final String UMENG_APPKEY = "UMENG_APPKEY_PLACEHOLDER", UMENG_MESSAGE_SECRET = "UMENG_MESSAGE_SECRET_PLACEHOLDER";

    /**
     * The SDK is configured first. The message handler, click handler and intent service are all
     * set before register, so pushes that arrive after registration reach them. register receives
     * no callback, so its outcome is not observed here.
     */
    public void initializationSDK() {
        UMConfigure.init(this, UMENG_APPKEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        SendNotification.initializeChannel(this);
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new MessageHandler());
        pushAgent.setNotificationClickHandler(new NotificationClick());
        pushAgent.setPushIntentServiceClass(NotificationService.class);
        pushAgent.register(null);
    }

    /**
     * 会员信息
     *
     * @param fieldsIdentify 字段标识
     */
    private void getInfo(Activity activity, String mId, final String fieldsIdentify) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("fields_identify", fieldsIdentify);
        new ApiTool<User>().postApi("MyApp", "Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, okhttp3.Response response2) {

            }

            @Override
            public void onError(String apiName, Call call, okhttp3.Response response) {

            }

            // Only this overload acts on the result; the other onComplete and onError overrides do
            // nothing.
            @Override
            public void onComplete(com.lzy.okgo.model.Response<MilaTecResponse<User>> response) {
                super.onComplete(response);
                MilaTecResponse<User> body = response.body();
                // With the short-circuit ||, getData() is read for its status only when the flag
                // is not "success". Any outcome other than these two cases and error code 130223
                // is ignored.
                if (body.getFlag().equals("success") || "1".equals(body.getData().getStatus())) {
                    //正常情况无需处理
                } else if ("130223".equals(body.getData().getErrCode())) {
                    // On that error code, the alias for the current user id is deleted before the
                    // login flag is cleared, and then MainAty is opened from the activity that
                    // triggered the request.
                    AliasUtils.delAlias(activity, UserUtils.getUserId());
                    LoginStatus.setLogin(false);
                    activity.startActivity(new Intent(activity, MainAty.class));
                }
            }
        });
    }
}
