/*
 * Holds one group-buy detail: the goods, prices, end time, status, and the group's members. The
 * leader is held apart from the member list as its own MembersBean. The same MembersBean type
 * serves the_head and each entry of members. All scalar values are strings with getters only and
 * stay null unless assigned from outside.
 */
package com.milatec.ceramshop.bean.activity_group;

import java.util.List;

/**
 * ActivityGroup/groupDetail 拼团详情
 */
public class GroupDetailBean {
    private String cover_path;
    private String end_time;
    private String goods_id;
    private String goods_name;
    private String group_goods_id;
    private String group_list_id;
    private String group_price;
    private String has_join;
    private List<MembersBean> members;
    private String order_id;
    private String people_limit;
    /**
     * People count kept as text beside people_limit; any number derived from the pair has to parse
     * both, and either may be null.
     */
    private String people_sur;
    private String price;
    private String quantity;
    private String status;
    /**
     * Leader held apart from members; nothing here ties it to an entry in that list, so code
     * showing both must not assume either contains the other.
     */
    private MembersBean the_head;

    public String getCover_path() {
        return cover_path;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGroup_goods_id() {
        return group_goods_id;
    }

    public String getGroup_list_id() {
        return group_list_id;
    }

    public String getGroup_price() {
        return group_price;
    }

    public String getHas_join() {
        return has_join;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPeople_limit() {
        return people_limit;
    }

    public String getPeople_sur() {
        return people_sur;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public MembersBean getThe_head() {
        return the_head;
    }

    /**
     * 参团成员（the_head 为团长）；无参构造的实例是空位占位
     */
    public static class MembersBean {
        private String avatar_path;
        private String m_id;

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getM_id() {
            return m_id;
        }
    }
}
