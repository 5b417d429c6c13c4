/*
 * Holds the launch advert as a single nested object rather than a list, so getAdverts and then
 * getAbs_url can each return null.
 */
package com.milatec.ceramshop.bean.index;

/**
 * Index/getLoadingAdvert 启动广告（adverts 是单个对象）
 */
public class GetLoadingAdvertBean {
    private AdvertsBean adverts;

    public AdvertsBean getAdverts() {
        return adverts;
    }

    /**
     * 广告
     */
    public static class AdvertsBean {
        private String abs_url;

        public String getAbs_url() {
            return abs_url;
        }
    }
}
