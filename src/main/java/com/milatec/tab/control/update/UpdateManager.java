/*
 * checkUpdate reads the URL on the calling thread, then a new named thread posts an empty form and
 * reads the body. Only a successful response with a body is passed to the main thread through
 * MAIN_HANDLER. handleResponse then checks the parse result, flag, data, a live top activity and
 * the installed version code in that order, and shows the dialog only when every check passes.
 * Failures are logged or dropped, and the user sees nothing.
 */
package com.milatec.tab.control.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.x;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新检查: 在工作线程向 x.urls().getUpdateUrl() 发 POST, 应答为
 * {flag, message, data:{version_code, version_name, content, url}};
 * flag 为 success 且 version_code 大于已安装应用的 versionCode 时, 在当前最上层的 Activity 上弹窗提示,
 * 点击下载用 ACTION_VIEW 打开 url。其余情况(网络失败、非新版本等)不做任何提示。
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";

    /**
     * One client is shared by every check.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so handleResponse runs on the UI thread whichever thread called
     * checkUpdate.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 接口应答
     */
    static class VersionResponse {
        /**
         * Gson matches JSON keys to field names by default, so renaming these fields breaks
         * parsing.
         */
        String flag;
        String message;
        VersionInfo data;
    }

    /**
     * 最新版本信息
     */
    static class VersionInfo {
        int version_code;
        String version_name;
        String content;
        String url;
    }

    private UpdateManager() {
    }

    public static void checkUpdate() {
        // 地址由应用经 x.setUrls 提供(config.Urls, 即 System/checkVersion)
        final String updateUrl = x.urls().getUpdateUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty form body: a POST that carries no fields.
                Request request = new Request.Builder().url(updateUrl).post(new FormBody.Builder().build()).build();
                final String json;
                // try-with-resources closes the response on every path, including the early
                // return.
                try (Response response = CLIENT.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) return;
                    // The body is read inside the try because it cannot be read after the response
                    // is closed.
                    json = body.string();
                } catch (IOException e) {
                    Log.w(TAG, "版本检查失败", e);
                    return;
                }
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResponse(json);
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * 解析应答, 有新版本时弹窗(主线程调用)
     */
    static void handleResponse(String json) {
        VersionResponse response;
        try {
            // Gson returns null for empty input, which the check below catches.
            response = new Gson().fromJson(json, VersionResponse.class);
        } catch (JsonParseException e) {
            Log.w(TAG, "版本信息解析失败", e);
            return;
        }
        // An error flag or missing data ends the check silently.
        if (response == null || !"success".equals(response.flag) || response.data == null) return;

        final Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) return;
        final VersionInfo info = response.data;
        // For example, a server code of 12 against an installed 11 shows the dialog, while 11
        // against 11 returns.
        if (info.version_code <= getVersionCode(activity)) return;

        // A version_name of "2.1" gives the title "发现新版本 2.1".
        String title = TextUtils.isEmpty(info.version_name) ? "发现新版本" : "发现新版本 " + info.version_name;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(info.content)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty url makes the download button only close the dialog.
                        if (!TextUtils.isEmpty(info.url)) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * 已安装应用的版本号
     */
    @SuppressWarnings("deprecation")
    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, MAX_VALUE ensures that no server code can be greater,
            // so no dialog appears.
            return Integer.MAX_VALUE;
        }
    }
}
