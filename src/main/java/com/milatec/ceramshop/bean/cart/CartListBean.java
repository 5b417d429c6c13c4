/*
 * Models a shopping cart response as a list of shops, each pairing a ShopInfoBean with its
 * GoodsListBean items. Each item implements MultiItemEntity so a multi-type adapter can render it.
 * Unlike most beans here, an item has setters for quantity, selected and itemType, so the client
 * changes its state in place. The adapter's view type follows whatever itemType was last set; it
 * is 0 until set, since an int field defaults to zero. Quantity is text, so a stepper has to parse
 * it and write back a string.
 */
package com.milatec.ceramshop.bean.cart;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Cart/cartList 购物车列表，按店铺分组
 */
public class CartListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个店铺及其商品
     */
    public static class ListBean {
        private List<GoodsListBean> goods_list;
        private ShopInfoBean shop_info;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        /**
         * 购物车中的一件商品；itemType 与 selected 由客户端设置
         * （1 普通行，16 编辑行）
         */
        public static class GoodsListBean implements MultiItemEntity {
            private String cart_id;
            private String cart_price;
            private String cover_path;
            private String goods_attr_desc;
            private String goods_attr_ids;
            private String goods_id;
            private String goods_name;
            /**
             * is_on_sale, is_seckill and status are raw text flags; this class attaches no meaning
             * to their values.
             */
            private String is_on_sale;
            private String is_seckill;
            private String quantity;
            private String seckill_goods_id;
            private String seckill_list_id;
            private String status;
            /**
             * Starts false; client code toggles it through setSelected.
             */
            private boolean selected;
            /**
             * Zero until setItemType runs, so an adapter with no layout registered for 0 needs
             * every item typed before display.
             */
            private int itemType;

            public String getCart_id() {
                return cart_id;
            }

            public String getCart_price() {
                return cart_price;
            }

            public String getCover_path() {
                return cover_path;
            }

            public String getGoods_attr_desc() {
                return goods_attr_desc;
            }

            public String getGoods_attr_ids() {
                return goods_attr_ids;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getIs_on_sale() {
                return is_on_sale;
            }

            public String getIs_seckill() {
                return is_seckill;
            }

            public String getQuantity() {
                return quantity;
            }

            /**
             * Overwrites the quantity text in place with no range check, so zero, negative or
             * non-numeric text is stored as given.
             */
            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getSeckill_goods_id() {
                return seckill_goods_id;
            }

            public String getSeckill_list_id() {
                return seckill_list_id;
            }

            public String getStatus() {
                return status;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }

        /**
         * 店铺
         */
        public static class ShopInfoBean {
            private String shop_id;
            private String shop_name;

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }
        }
    }
}
