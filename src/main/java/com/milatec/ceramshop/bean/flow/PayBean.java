/*
 * Wraps the amount to pay as text, null unless assigned.
 */
package com.milatec.ceramshop.bean.flow;

/**
 * Flow/pay 支付金额
 */
public class PayBean {
    private String pay_amounts;

    public String getPay_amounts() {
        return pay_amounts;
    }
}
