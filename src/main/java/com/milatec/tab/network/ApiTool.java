package com.milatec.tab.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.x;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts to the API: the base URL of x.urls() plus the api name ("Goods/goodsList"), with the
 * params as a form, or as multipart when a file is among them. The JSON reply is parsed with Gson
 * into the listener's type and handed to the listener on the main thread.
 *
 * @param <T> not used; callers name the reply type in their ApiListener
 */
public class ApiTool<T> {

    private static final String ERROR_NETWORK = "网络请求失败，请稍后重试";
    private static final String ERROR_PARSE = "数据解析失败";

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Reads the data of MilaTecResponse&lt;Void&gt; (answers without data) as null without
     * reflecting on java.lang.Void, which a Java 9+ JVM such as the tests' refuses.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
        @Override
        public void write(JsonWriter out, Void value) throws IOException {
            out.nullValue();
        }

        @Override
        public Void read(JsonReader in) throws IOException {
            in.skipValue();
            return null;
        }
    }).create();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public ApiTool() {
    }

    public <E> void postApi(String api, HttpParams params, ApiListener<E> listener) {
        postApi(null, api, params, listener);
    }

    /**
     * @param tag calls posted with a tag can be cancelled together with cancel(tag); BaseActivity
     *            cancels its own when destroyed. May be null.
     */
    public <E> void postApi(Object tag, String api, HttpParams params, final ApiListener<E> listener) {
        listener.host = AppManager.getInstance().getTopActivity();
        final Type type = replyType(listener);
        Request request;
        try {
            request = new Request.Builder()
                    .url(x.urls().getBaseUrl() + api)
                    .post(body(params))
                    .tag(tag)
                    .build();
        } catch (RuntimeException e) {
            // No base URL configured, or it does not make a valid URL with the api name.
            deliverError(listener, null, null, ERROR_NETWORK);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, call, null, ERROR_NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String json;
                try (ResponseBody body = response.body()) {
                    json = body == null ? null : body.string();
                } catch (IOException e) {
                    deliverError(listener, call, response, ERROR_NETWORK);
                    return;
                }
                // An error status with a JSON reply still goes through the reply, so its flag
                // and message reach the listener.
                E reply;
                try {
                    reply = json == null ? null : GSON.<E>fromJson(json, type);
                } catch (RuntimeException e) {
                    reply = null;
                }
                if (reply == null) {
                    deliverError(listener, call, response, response.isSuccessful() ? ERROR_PARSE : ERROR_NETWORK);
                    return;
                }
                deliver(listener, call, response, reply);
            }
        });
    }

    /**
     * Cancels the queued and running calls posted with this tag; their listeners are not called.
     */
    public static void cancel(Object tag) {
        if (tag == null) return;
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    private static RequestBody body(HttpParams params) {
        boolean hasFile = false;
        if (params != null && params.fileParamsMap != null) {
            for (List<File> files : params.fileParamsMap.values()) {
                if (files != null && !files.isEmpty()) hasFile = true;
            }
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null && params.urlParamsMap != null) {
                for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                    for (String value : entry.getValue()) {
                        form.add(entry.getKey(), value == null ? "" : value);
                    }
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params.urlParamsMap != null) {
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value == null ? "" : value);
                }
            }
        }
        for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
            if (entry.getValue() == null) continue;
            for (File file : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        return multipart.build();
    }

    /**
     * The type argument given to ApiListener by the listener's class, e.g.
     * MilaTecResponse&lt;User&gt; for {@code new ApiListener<MilaTecResponse<User>>() {}};
     * a raw MilaTecResponse when none is given.
     */
    private static Type replyType(ApiListener<?> listener) {
        Class<?> cls = listener.getClass();
        while (cls.getSuperclass() != ApiListener.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return MilaTecResponse.class;
    }

    private static <E> void deliver(final ApiListener<E> listener, final Call call, final Response response, final E reply) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                com.lzy.okgo.model.Response<E> wrapped = new com.lzy.okgo.model.Response<>();
                wrapped.setBody(reply);
                listener.call = call;
                listener.rawResponse = response;
                listener.onComplete(wrapped);
                listener.onFinish();
            }
        });
    }

    private static void deliverError(final ApiListener<?> listener, final Call call, final Response response, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                listener.onError(message, call, response);
                listener.onFinish();
            }
        });
    }
}
