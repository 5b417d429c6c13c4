/*
 * Wraps a list of MyCouponBean entries, reusing the coupon type from the member-centre lists. The
 * list is null until set.
 */
package com.milatec.ceramshop.bean.flow;

import com.milatec.ceramshop.bean.center.MyCouponBean;

import java.util.List;

public class GetUserCouponsBean {

    private List<MyCouponBean> list;

    public List<MyCouponBean> getList() {
        return list;
    }

    public void setList(List<MyCouponBean> list) {
        this.list = list;
    }
}
