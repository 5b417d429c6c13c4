/*
 * Binds and unbinds a push alias for the current device through the push SDK's PushAgent. Both
 * calls use the same alias type "U-Meng", which they must keep, since an alias is removed only
 * under the type it was added with.
 */
package com.milatec.ceramshop.umeng.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 设置别名
 */

public class AliasUtils {
    public static void setAlias(Context context, final String id) {
        // A null context or an empty id skips the call without error.
        if (context == null || TextUtils.isEmpty(id)) {
            return;
        }
        // The callback is empty, so success or failure of the binding is not reported to the
        // caller.
        PushAgent.getInstance(context).addAlias(id, "U-Meng", new UTrack.ICallBack() {//设置别名
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    /**
     * 移除别名
     */
    public static void delAlias(Context context, final String id) {
        if (context == null || TextUtils.isEmpty(id)) {
            return;
        }
        // As with setAlias, the outcome is ignored here.
        PushAgent.getInstance(context).deleteAlias(id, "U-Meng", new UTrack.ICallBack() {//移除别名
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }
}
