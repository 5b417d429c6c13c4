/*
 * Holds a goods list response: adverts plus ListCommodityBean items, so each item already reports
 * item type 1 to a multi-type adapter. The nested AdvertsBean has the same three fields as the
 * group-buy list's advert but is a separate type.
 */
package com.milatec.ceramshop.bean.goods;

import com.milatec.ceramshop.bean.ListCommodityBean;

import java.util.List;

/**
 * Goods/goodsList 商品列表
 */
public class GoodsListBean {
    private List<AdvertsBean> adverts;
    private List<ListCommodityBean> list;

    public List<AdvertsBean> getAdverts() {
        return adverts;
    }

    public List<ListCommodityBean> getList() {
        return list;
    }

    /**
     * 广告
     */
    public static class AdvertsBean {
        private String abs_url;
        private String param;
        private String target_rule;

        public String getAbs_url() {
            return abs_url;
        }

        public String getParam() {
            return param;
        }

        public String getTarget_rule() {
            return target_rule;
        }
    }
}
