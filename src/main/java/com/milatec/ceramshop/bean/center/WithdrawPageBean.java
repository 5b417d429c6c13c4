/*
 * Holds three String values for a withdrawal: fee, prop and amounts. Nothing here parses or checks
 * them, so callers convert them to numbers and handle null themselves.
 */
package com.milatec.ceramshop.bean.center;

public class WithdrawPageBean {
    private String fee;
    private String prop;
    private String amounts;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getAmounts() {
        return amounts;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }
}
