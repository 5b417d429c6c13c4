/*
 * Holds the shop behind an order as three string fields with getters only, each null when not
 * filled.
 */
package com.milatec.ceramshop.bean.order_info;

/**
 * OrderInfo/getShopInfoByOrderId 订单的店铺
 */
public class GetShopInfoByOrderIdBean {
    private String cover_url;
    private String shop_id;
    private String shop_name;

    public String getCover_url() {
        return cover_url;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }
}
