/*
 * Holds one goods line inside an order and is the element type of goods_list in both
 * OrderDetailBean and the order-list ListBean.
 */
package com.milatec.ceramshop.bean.order_info;

/**
 * 订单中的一件商品
 */
public class OrderCommodityBean {
    private String cover_path;
    private String goods_attr_desc;
    private String goods_name;
    private String price;
    private String quantity;
    private String is_comm;

    public String getCover_path() {
        return cover_path;
    }

    public String getGoods_attr_desc() {
        return goods_attr_desc;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * is_comm is changed within this class only through this setter.
     */
    public void setIs_comm(String is_comm) {
        this.is_comm = is_comm;
    }
}
