package com.milatec.tab.pay.modle;

/**
 * 下单接口(Flow/doPay、Flow/payCodeOrder、Flow/payBondOrder)返回的支付参数, 原样交给 TabPay.pay。
 * 其中给微信/支付宝 SDK 的字段只由支付 SDK 使用, 应用不读取; 这些 SDK 不在本工程中, 故这里不声明字段。
 */
public class PayRequest {
}
