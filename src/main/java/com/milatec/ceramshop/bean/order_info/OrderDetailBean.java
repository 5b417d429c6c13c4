/*
 * Holds one order's full detail as flat string fields plus a goods_list of OrderCommodityBean
 * lines, with getters only. Address, contact, member, shop, payment, amount, refund and status
 * values all sit at one level rather than in nested objects. Amount fields are strings, so any sum
 * must parse them first; for example goods_amounts "100.00" minus coupon_amounts "10.00" gives
 * 90.00 only after parsing, and nothing here checks that pay_amounts matches such a result.
 */
package com.milatec.ceramshop.bean.order_info;

import java.util.List;

/**
 * 订单详情（OrderInfo/orderDetail、ShopOrder/orderDetail）
 */
public class OrderDetailBean {
    /**
     * The address is split across address, city_name and district_name; unlike the shop
     * AddressBean there is no province field here.
     */
    private String address;
    private String city_name;
    private String contacts;
    private String coupon_amounts;
    private String create_time;
    private String district_name;
    private String goods_amounts;
    /**
     * Null when the response has no goods_list, so check before iterating.
     */
    private List<OrderCommodityBean> goods_list;
    private String is_comm;
    private String member_mobile;
    private String member_name;
    private String mobile;
    private String order_id;
    /**
     * order_refund_id and the refund fields below are independent strings; nothing here ties them
     * to status.
     */
    private String order_refund_id;
    private String order_sn;
    private String pay_amounts;
    private String payment_name;
    /**
     * Kept as one string rather than a list of ImageBean.
     */
    private String pictures;
    private String refund_amounts;
    private String refund_reason;
    private String refund_status;
    private String refuse_refund_reason;
    private String remark;
    private String shop_attitude;
    private String shop_id;
    private String shop_mobile;
    private String shop_name;
    private String status;
    private String status_name;

    public String getAddress() {
        return address;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCoupon_amounts() {
        return coupon_amounts;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getGoods_amounts() {
        return goods_amounts;
    }

    public List<OrderCommodityBean> getGoods_list() {
        return goods_list;
    }

    public String getIs_comm() {
        return is_comm;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_refund_id() {
        return order_refund_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_amounts() {
        return pay_amounts;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getPictures() {
        return pictures;
    }

    public String getRefund_amounts() {
        return refund_amounts;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getRefuse_refund_reason() {
        return refuse_refund_reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getShop_attitude() {
        return shop_attitude;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }
}
