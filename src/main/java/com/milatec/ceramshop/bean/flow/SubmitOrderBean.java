/*
 * Holds the single id of a submitted order's master record as a String. It stays null until set.
 */
package com.milatec.ceramshop.bean.flow;

public class SubmitOrderBean {
    /**
     * order_master_id主表id
     */
    private String order_master_id;

    public String getOrder_master_id() {
        return order_master_id;
    }

    public void setOrder_master_id(String order_master_id) {
        this.order_master_id = order_master_id;
    }
}
