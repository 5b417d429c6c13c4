/*
 * Holds a list of suppliers available for filtering, each with an id and a name.
 */
package com.milatec.ceramshop.bean.goods;

import java.util.List;

/**
 * Goods/getScreenShopList 可筛选的供应商
 */
public class ScreenShopListBean {
    private List<ShopListBean> shop_list;

    public List<ShopListBean> getShop_list() {
        return shop_list;
    }

    /**
     * 供应商
     */
    public static class ShopListBean {
        /**
         * The id field is named s_id here, not shop_id as in the other beans.
         */
        private String s_id;
        private String shop_name;

        public String getS_id() {
            return s_id;
        }

        public String getShop_name() {
            return shop_name;
        }
    }
}
