/*
 * Holds shop page data in three levels: the top object with announcement, is_coll and sales; a
 * ShopInfoBean under shop_info; and an AddressBean under its address field. ShopInfoBean also
 * holds env_arr, a list of ImageBean. Any level can be null, so reading the city takes three
 * checks: getShop_info(), then getAddress(), then getCity_name().
 */
package com.milatec.ceramshop.bean.shop;

import com.milatec.ceramshop.bean.system.ImageBean;

import java.util.List;

/**
 * Shop/shopAddressInfo 店铺信息
 */
public class ShopAddressInfoBean {
    private String announcement;
    /**
     * is_coll is a string, so a test on it compares text, not a boolean.
     */
    private String is_coll;
    private String sales;
    private ShopInfoBean shop_info;

    public String getAnnouncement() {
        return announcement;
    }

    public String getIs_coll() {
        return is_coll;
    }

    public String getSales() {
        return sales;
    }

    public ShopInfoBean getShop_info() {
        return shop_info;
    }

    /**
     * 店铺地址
     */
    public static class AddressBean {
        /**
         * Unlike OrderDetailBean, this address includes province_name, giving four parts.
         */
        private String address;
        private String city_name;
        private String district_name;
        private String province_name;

        public String getAddress() {
            return address;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getProvince_name() {
            return province_name;
        }
    }

    /**
     * 店铺
     */
    public static class ShopInfoBean {
        private AddressBean address;
        private String cover_path;
        /**
         * Reuses ImageBean, so each entry has an id and abs_url; null when not filled.
         */
        private List<ImageBean> env_arr;
        private String glevel;
        private String shop_mobile;
        private String shop_name;
        private String slevel;

        public AddressBean getAddress() {
            return address;
        }

        public String getCover_path() {
            return cover_path;
        }

        public List<ImageBean> getEnv_arr() {
            return env_arr;
        }

        public String getGlevel() {
            return glevel;
        }

        public String getShop_mobile() {
            return shop_mobile;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSlevel() {
            return slevel;
        }
    }
}
