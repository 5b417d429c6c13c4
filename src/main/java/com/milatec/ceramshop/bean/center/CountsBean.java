/*
 * Carries order counts as Strings. Those prefixed m cover the member's own orders awaiting
 * payment, shipment and receipt, plus after-sales. Those prefixed s cover a shop's orders awaiting
 * shipment, receipt and after-sales. Values are plain text: numeric use needs parsing by the
 * caller, which must also handle null for any count that was never set.
 */
package com.milatec.ceramshop.bean.center;

public class CountsBean {
    /**
     * mforpay 待付款
     */
    private String mforpay;
    /**
     * mfordel 待发货
     */
    private String mfordel;
    /**
     * mforsign 待收货
     */
    private String mforsign;
    /**
     * mserv 售后
     */
    private String mserv;
    /**
     * sfordel 店铺待发货订单
     */
    private String sfordel;
    /**
     * sforsign 店铺待收货订单
     */
    private String sforsign;
    /**
     * sserv 店铺待售后订单
     */
    private String sserv;

    public String getMforpay() {
        return mforpay;
    }

    public void setMforpay(String mforpay) {
        this.mforpay = mforpay;
    }

    public String getMfordel() {
        return mfordel;
    }

    public void setMfordel(String mfordel) {
        this.mfordel = mfordel;
    }

    public String getMforsign() {
        return mforsign;
    }

    public void setMforsign(String mforsign) {
        this.mforsign = mforsign;
    }

    public String getMserv() {
        return mserv;
    }

    public void setMserv(String mserv) {
        this.mserv = mserv;
    }

    public String getSfordel() {
        return sfordel;
    }

    public void setSfordel(String sfordel) {
        this.sfordel = sfordel;
    }

    public String getSforsign() {
        return sforsign;
    }

    public void setSforsign(String sforsign) {
        this.sforsign = sforsign;
    }

    public String getSserv() {
        return sserv;
    }

    public void setSserv(String sserv) {
        this.sserv = sserv;
    }
}
