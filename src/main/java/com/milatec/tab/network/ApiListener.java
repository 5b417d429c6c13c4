package com.milatec.tab.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.x;
import com.milatec.tab.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callbacks of one ApiTool request, all on the main thread. T is the type the JSON reply is
 * parsed into (always a MilaTecResponse here); ApiTool reads it from the type argument of the
 * subclass, so use it as {@code new ApiListener<MilaTecResponse<X>>() {...}}.
 */
public abstract class ApiListener<T> {

    /**
     * The call and raw reply of the result being delivered, set by ApiTool right before
     * onComplete(Response) on the main thread.
     */
    Call call;
    Response rawResponse;
    /**
     * The activity on top when the request was posted; onFinish removes its progress dialog.
     */
    Activity host;

    /**
     * 请求成功（flag 为 "success"）
     */
    public abstract void onComplete(T response, Call call, Response rawResponse);

    /**
     * 请求失败：服务器返回的错误信息，或网络、解析错误的说明。默认以 Toast 显示该信息。
     *
     * @param rawResponse null when no reply arrived
     */
    public void onError(String message, Call call, Response rawResponse) {
        if (!TextUtils.isEmpty(message) && x.app() != null) {
            Toast.makeText(x.app(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs after onComplete or onError. Removes the progress dialog of the activity that posted
     * the request.
     */
    public void onFinish() {
        if (host instanceof BaseActivity) {
            ((BaseActivity<?, ?>) host).removeProgress(host);
        }
    }

    /**
     * Receives every parsed reply: a MilaTecResponse whose flag is "success" goes to
     * onComplete(T, Call, Response), any other to onError with the server's message.
     */
    public void onComplete(com.lzy.okgo.model.Response<T> response) {
        T body = response.body();
        if (body instanceof MilaTecResponse && !"success".equals(((MilaTecResponse<?>) body).getFlag())) {
            onError(((MilaTecResponse<?>) body).getMessage(), call, rawResponse);
        } else {
            onComplete(body, call, rawResponse);
        }
    }
}
