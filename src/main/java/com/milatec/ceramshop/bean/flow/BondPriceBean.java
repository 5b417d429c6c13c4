/*
 * Wraps a single deposit price as text, null unless assigned.
 */
package com.milatec.ceramshop.bean.flow;

/**
 * Flow/bondPrice 保证金金额
 */
public class BondPriceBean {
    private String price;

    public String getPrice() {
        return price;
    }
}
