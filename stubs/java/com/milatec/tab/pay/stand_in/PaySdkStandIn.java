/*
 * Stand-in for the WeChat Pay and Alipay SDKs, which TabPay would call in the real app. The
 * payment itself is an outside billing service that is not rebuilt here, so this stand-in opens no
 * payment screen and charges nothing: it answers RESULT_UNPAID, as if the user had backed out of
 * the payment app, on the main thread after the current message (like the SDKs, which answer
 * later, when the user comes back). The app then asks its own server for the order's real state.
 */
package com.milatec.tab.pay.stand_in;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.milatec.tab.pay.modle.PayRequest;

public final class PaySdkStandIn {

    public static final int RESULT_UNPAID = 1;

    /**
     * Result of one payment attempt.
     */
    public interface ResultListener {
        void onResult(int result);
    }

    private PaySdkStandIn() {
    }

    public static void pay(Activity activity, PayRequest request, final ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(RESULT_UNPAID);
            }
        });
    }
}
