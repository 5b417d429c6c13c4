package com.milatec.tab.pay.listener;

/**
 * 支付流程结束(成功、失败或用户取消)后回调; 支付结果以服务端为准, 收到回调后应向接口确认。
 */
public interface PayStatusCallback {

    void callback();
}
