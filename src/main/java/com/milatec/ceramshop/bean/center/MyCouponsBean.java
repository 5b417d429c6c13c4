/*
 * Splits a user's coupons into two lists of MyCouponBean, available and unavailable. This class
 * does not decide which coupon goes where; it only holds what is set.
 */
package com.milatec.ceramshop.bean.center;

import java.util.List;

public class MyCouponsBean {

    /**
     * Both lists have no initializer and stay null until set.
     */
    private List<MyCouponBean> available_coupons;
    private List<MyCouponBean> unavailable_coupons;

    public List<MyCouponBean> getAvailable_coupons() {
        return available_coupons;
    }

    public void setAvailable_coupons(List<MyCouponBean> available_coupons) {
        this.available_coupons = available_coupons;
    }

    public List<MyCouponBean> getUnavailable_coupons() {
        return unavailable_coupons;
    }

    public void setUnavailable_coupons(List<MyCouponBean> unavailable_coupons) {
        this.unavailable_coupons = unavailable_coupons;
    }
}
