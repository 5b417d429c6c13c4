/*
 * Holds the move-in confirmation result: code and pay_amounts strings, each null when absent.
 */
package com.milatec.ceramshop.bean.passport;

/**
 * Passport/confirmMoveIn 入驻确认
 */
public class ConfirmMoveInBean {
    private String code;
    private String pay_amounts;

    public String getCode() {
        return code;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }
}
