/*
 * Holds a single total price as a String rather than a number, so any formatting or arithmetic is
 * left to the caller.
 */
package com.milatec.ceramshop.bean.cart;

public class GetTotalAmountsBean {
    /**
     * price_total 总价格
     */
    private String price_total;

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }
}
