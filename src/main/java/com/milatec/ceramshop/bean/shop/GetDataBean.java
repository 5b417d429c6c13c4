/*
 * Holds a shop's profile data as flat string fields with getters only, each null when not filled.
 */
package com.milatec.ceramshop.bean.shop;

/**
 * Shop/getData 店铺资料
 */
public class GetDataBean {
    private String address;
    private String contact;
    private String cover;
    /**
     * env_ids is a single string rather than a list, unlike env_arr in ShopAddressInfoBean, which
     * holds ImageBean items.
     */
    private String env_ids;
    private String id_card_hold;
    private String id_card_opposite;
    private String id_card_positive;
    /**
     * Latitude and longitude arrive as strings, so map code must parse them, e.g. "30.25" to
     * 30.25, and handle null.
     */
    private String lat;
    private String license;
    private String lng;
    private String shop_mobile;
    private String shop_name;

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getCover() {
        return cover;
    }

    public String getEnv_ids() {
        return env_ids;
    }

    public String getId_card_hold() {
        return id_card_hold;
    }

    public String getId_card_opposite() {
        return id_card_opposite;
    }

    public String getId_card_positive() {
        return id_card_positive;
    }

    public String getLat() {
        return lat;
    }

    public String getLicense() {
        return license;
    }

    public String getLng() {
        return lng;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public String getShop_name() {
        return shop_name;
    }
}
