/*
 * Models the coupon center response as a list of coupons whose fields are all strings with getters
 * only, so callers must parse dates and amounts before any comparison or arithmetic.
 */
package com.milatec.ceramshop.bean.index;

import java.util.List;

/**
 * Index/couponCenter 领券中心
 */
public class CouponCenterBean {
    /**
     * Stays null when the response carries no list, so callers must check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一张可领取的优惠券
     */
    public static class ListBean {
        private String coupon_condition;
        private String effective_date;
        private String face_value;
        private String invalid_date;
        private String name;
        private String unique_code;
        /**
         * Kept as a string, so a check against the received value compares text, not numbers.
         */
        private String is_receive;

        public String getCoupon_condition() {
            return coupon_condition;
        }

        public String getEffective_date() {
            return effective_date;
        }

        public String getFace_value() {
            return face_value;
        }

        public String getInvalid_date() {
            return invalid_date;
        }

        public String getName() {
            return name;
        }

        public String getUnique_code() {
            return unique_code;
        }

        /** "1" once the member has received it */
        public String getIs_receive() {
            return is_receive;
        }
    }
}
