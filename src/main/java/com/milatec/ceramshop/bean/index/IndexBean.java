/*
 * Groups the home page data into five lists: two advert lists sharing one AdvertsBean type,
 * navigation entries, recommended goods reused from ListCommodityBean, and merchant sections.
 * Advert, navigation and section-image entries each carry a target_rule and a param string side by
 * side. Sections implement MultiItemEntity, so a multi-item adapter from the same library can pick
 * a layout for each section from itemType.
 */
package com.milatec.ceramshop.bean.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.milatec.ceramshop.bean.ListCommodityBean;

import java.util.List;

/**
 * Index/index 首页数据
 */
public class IndexBean {
    private List<AdvertsBean> adverts;
    /**
     * Uses the same AdvertsBean type as adverts, so both lists are read with the same getters.
     */
    private List<AdvertsBean> adverts2;
    private List<NavsBean> navs;
    private List<ListCommodityBean> recommends;
    private List<SectionsBean> sections;

    public List<AdvertsBean> getAdverts() {
        return adverts;
    }

    public List<AdvertsBean> getAdverts2() {
        return adverts2;
    }

    public List<NavsBean> getNavs() {
        return navs;
    }

    public List<ListCommodityBean> getRecommends() {
        return recommends;
    }

    public List<SectionsBean> getSections() {
        return sections;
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

    /**
     * 导航入口；icon_path 与 name 由 FlipNavigationView 按字段名读取
     */
    public static class NavsBean {
        private String icon_path;
        private String name;
        private String param;
        private String target_rule;

        public String getParam() {
            return param;
        }

        public String getTarget_rule() {
            return target_rule;
        }
    }

    /**
     * 商家模块；itemType 选择布局（1 单图，16 与 256 四图，4096 九图）
     */
    public static class SectionsBean implements MultiItemEntity {
        private List<ConfigureBean> configure;
        /**
         * Defaults to 0 when not filled, which matches none of the layout values listed for this
         * class.
         */
        private int itemType;

        public List<ConfigureBean> getConfigure() {
            return configure;
        }

        /**
         * Returns the stored value as-is; nothing here maps an unknown value to a default layout.
         */
        public int getItemType() {
            return itemType;
        }

        /**
         * 模块中的一张图
         */
        public static class ConfigureBean {
            private String cover_path;
            private String param;
            private String target_rule;

            public String getCover_path() {
                return cover_path;
            }

            public String getParam() {
                return param;
            }

            public String getTarget_rule() {
                return target_rule;
            }
        }
    }
}
