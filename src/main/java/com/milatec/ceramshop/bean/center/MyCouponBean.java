/*
 * Describes one coupon owned by a user: ids, code, face value, spending threshold, validity
 * window, status and name, all held as Strings. A separate isUsable flag is not part of the data
 * and starts true, so a coupon counts as usable until a caller clears it with setUsable(false).
 * The same class fills both lists of MyCouponsBean and the list in GetUserCouponsBean.
 */
package com.milatec.ceramshop.bean.center;

public class MyCouponBean {

    /**
     * m_cpn_id 用户优惠卷id
     */
    private String m_cpn_id;
    /**
     * shop_id 店铺id，为0时为平台优惠券
     */
    private String shop_id;
    /**
     * unique_code 优惠券代码
     */
    private String unique_code;
    /**
     * face_value 面值
     */
    private String face_value;
    /**
     * use_condition 使用条件 满多少可用
     */
    private String use_condition;
    /**
     * effective_date 有效期起始
     */
    private String effective_date;
    /**
     * invalid_date 有效期结束
     */
    private String invalid_date;
    /**
     * coupon_condition 优惠券状态
     * DISABLED 已停用
     * NORMAL 正常
     * USED 已使用
     * EXPIRED 已过期
     */
    private String coupon_condition;
    /**
     * coupon_name 优惠券名
     */
    private String coupon_name;
    /**
     * 优惠券是否可用，自定义，非数据
     */
    private boolean isUsable = true;

    public String getM_cpn_id() {
        return m_cpn_id;
    }

    public void setM_cpn_id(String m_cpn_id) {
        this.m_cpn_id = m_cpn_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getUnique_code() {
        return unique_code;
    }

    public void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public String getFace_value() {
        return face_value;
    }

    public void setFace_value(String face_value) {
        this.face_value = face_value;
    }

    /**
     * The threshold is text. Comparing it with an order amount needs numeric parsing, because
     * string order ranks "100" before "99".
     */
    public String getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(String use_condition) {
        this.use_condition = use_condition;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public String getInvalid_date() {
        return invalid_date;
    }

    public void setInvalid_date(String invalid_date) {
        this.invalid_date = invalid_date;
    }

    public String getCoupon_condition() {
        return coupon_condition;
    }

    public void setCoupon_condition(String coupon_condition) {
        this.coupon_condition = coupon_condition;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    /**
     * Returns only the local flag. It is never recomputed here from coupon_condition,
     * use_condition or the validity dates.
     */
    public boolean isUsable() {
        return isUsable;
    }

    /**
     * Only a caller changes this flag, so a coupon never passed through it keeps the default of
     * true whatever its status says.
     */
    public void setUsable(boolean usable) {
        isUsable = usable;
    }
}
