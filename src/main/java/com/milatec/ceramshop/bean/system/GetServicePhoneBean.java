/*
 * Holds the customer service phone number as one string, null when absent.
 */
package com.milatec.ceramshop.bean.system;

/**
 * System/getServicePhone 客服电话
 */
public class GetServicePhoneBean {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
