/*
 * Holds a user's group-buy records as a list of GroupBean entries. Each entry carries goods, shop,
 * prices, status text and a list of participant avatars as PersonAvatarBean. Everything is
 * read-only text or lists with no defaults, so the top list, person_avatar and any single field
 * may be null.
 */
package com.milatec.ceramshop.bean.activity_group;

import java.util.List;

/**
 * ActivityGroup/myGroup 我的拼团
 */
public class MyGroupBean {
    private List<GroupBean> list;

    public List<GroupBean> getList() {
        return list;
    }

    /**
     * 一条拼团记录
     */
    public static class GroupBean {
        private String amounts;
        private String cover_path;
        private String goods_id;
        private String goods_name;
        private String group_list_id;
        private String group_price;
        /**
         * Flag kept as unparsed text; this class does not fix its allowed values.
         */
        private String is_else;
        private String people_limit;
        /**
         * Its size is independent of people_limit here; nothing in this class checks one against
         * the other.
         */
        private List<PersonAvatarBean> person_avatar;
        private String price;
        private String quantity;
        private String shop_name;
        private String status;
        /**
         * Display-ready text kept beside the raw status code; the two are not checked against each
         * other here.
         */
        private String status_msg;

        public String getAmounts() {
            return amounts;
        }

        public String getCover_path() {
            return cover_path;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGroup_list_id() {
            return group_list_id;
        }

        public String getGroup_price() {
            return group_price;
        }

        public String getIs_else() {
            return is_else;
        }

        public String getPeople_limit() {
            return people_limit;
        }

        public List<PersonAvatarBean> getPerson_avatar() {
            return person_avatar;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_msg() {
            return status_msg;
        }
    }

    /**
     * 参团人头像
     */
    public static class PersonAvatarBean {
        private String avatar_path;

        public String getAvatar_path() {
            return avatar_path;
        }
    }
}
