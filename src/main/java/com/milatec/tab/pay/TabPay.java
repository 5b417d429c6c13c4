/*
 * Hands a payment request to PaySdkStandIn and, whatever int result comes back, calls the single
 * registered PayStatusCallback. The callback is held in one static field, so it is shared by every
 * pay call and can be replaced at any time.
 */
package com.milatec.tab.pay;

import android.app.Activity;

import com.milatec.tab.pay.listener.PayStatusCallback;
import com.milatec.tab.pay.modle.PayRequest;
import com.milatec.tab.pay.stand_in.PaySdkStandIn;

/**
 * 发起支付并在支付流程结束时通知已登记的 PayStatusCallback。
 * <p>
 * 微信/支付宝支付是外部计费服务, 此处把请求交给 {@link PaySdkStandIn}; 它结束后(无论结果如何)回调
 * PayStatusCallback, 由页面向服务端查询真实的支付结果。
 */
public class TabPay {

    private static PayStatusCallback sPayStatusCallback;

    private TabPay() {
    }

    /**
     * 登记支付结束回调, 后登记的替换先登记的
     */
    public static void payStatusCallback(PayStatusCallback callback) {
        sPayStatusCallback = callback;
    }

    public static void pay(Activity activity, PayRequest request) {
        PaySdkStandIn.pay(activity, request, new PaySdkStandIn.ResultListener() {
            @Override
            public void onResult(int result) {
                // Reads the field once into a local, so a callback cleared or replaced between the
                // null check and the call cannot cause a NullPointerException.
                PayStatusCallback callback = sPayStatusCallback;
                if (callback != null) callback.callback();
            }
        });
    }
}
