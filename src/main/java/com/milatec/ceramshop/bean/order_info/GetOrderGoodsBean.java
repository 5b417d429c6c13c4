/*
 * Holds one order item awaiting review; price and quantity arrive as strings, so a line total
 * needs both parsed, for example "12.50" and "2" giving 25.00.
 */
package com.milatec.ceramshop.bean.order_info;

/**
 * OrderInfo/getOrderGoods 待评价的订单商品
 */
public class GetOrderGoodsBean {
    private String cover_path;
    private String goods_attr_desc;
    private String goods_name;
    private String price;
    private String quantity;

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
}
