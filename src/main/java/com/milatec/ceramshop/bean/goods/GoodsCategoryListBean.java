/*
 * Holds one advert and a category tree whose ListBean nodes nest through _child, so the data sets
 * the depth. The client can mark each node selected and rename it. clone makes a shallow copy: the
 * copy shares its _child list with the original, and only its own name and selected can change
 * independently.
 */
package com.milatec.ceramshop.bean.goods;

import java.util.List;

/**
 * Goods/goodsCategoryList 商品分类
 */
public class GoodsCategoryListBean {
    private AdvertBean advert;
    private List<ListBean> list;

    public AdvertBean getAdvert() {
        return advert;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 分类页广告
     */
    public static class AdvertBean {
        private String abs_url;
        private String ad_id;
        private String param;
        private String target_rule;

        public String getAbs_url() {
            return abs_url;
        }

        public String getAd_id() {
            return ad_id;
        }

        public String getParam() {
            return param;
        }

        public String getTarget_rule() {
            return target_rule;
        }
    }

    /**
     * 一个分类，_child 为其子分类；selected 由客户端设置
     */
    public static class ListBean implements Cloneable {
        private String goods_cate_id;
        private String name;
        private String parent_id;
        private String parent_name;
        /**
         * A leaf may carry null here rather than an empty list, since nothing assigns a default.
         */
        private List<ListBean> _child;
        private boolean selected;

        public String getGoods_cate_id() {
            return goods_cate_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getParent_name() {
            return parent_name;
        }

        public List<ListBean> get_child() {
            return _child;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public ListBean clone() throws CloneNotSupportedException {
            // Object.clone copies fields one level deep, so _child is the same list in both
            // copies. Marking a child selected through either one affects both trees.
            return (ListBean) super.clone();
        }
    }
}
