/*
 * Holds a goods detail: name, price, description, cover, image list, share text, an is_coll flag,
 * shop contact, and two lists of key and value rows. base_msg and goods_param share the ExtraBean
 * type, so one row renderer can serve both. shop_id appears both at the top level and inside
 * shop_info, and nothing here keeps the two in step.
 */
package com.milatec.ceramshop.bean.goods;

import java.util.List;

/**
 * Goods/goodsDetail 商品详情
 */
public class GoodsDetailBean {
    private List<ExtraBean> base_msg;
    private String cover;
    private String goods_desc;
    private String goods_id;
    private String goods_name;
    private List<ExtraBean> goods_param;
    /**
     * Flag kept as text; there is no boolean form here, so any toggle must compare it as a string.
     */
    private String is_coll;
    private List<PicturesBean> pictures;
    private String price;
    private String share_text;
    private String shop_id;
    private ShopInfoBean shop_info;
    private String shop_mobile;

    public List<ExtraBean> getBase_msg() {
        return base_msg;
    }

    public String getCover() {
        return cover;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public List<ExtraBean> getGoods_param() {
        return goods_param;
    }

    public String getIs_coll() {
        return is_coll;
    }

    public List<PicturesBean> getPictures() {
        return pictures;
    }

    public String getPrice() {
        return price;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShop_id() {
        return shop_id;
    }

    public ShopInfoBean getShop_info() {
        return shop_info;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    /**
     * 店铺
     */
    public static class ShopInfoBean {
        private String cover_path;
        /**
         * Goods count as text; it is null when not assigned, so a display must handle that case.
         */
        private String goods_quantity;
        private String shop_id;
        private String shop_name;

        public String getCover_path() {
            return cover_path;
        }

        public String getGoods_quantity() {
            return goods_quantity;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }
    }

    /**
     * 基本信息（base_msg）或商品参数（goods_param）的一行：名称与值
     */
    public static class ExtraBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
