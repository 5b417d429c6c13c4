/*
 * A lazily created singleton that runs AMap POI searches limited to a 1000 m circle around a
 * coordinate. Each call builds its own query and PoiSearch and returns at once, and results reach
 * the listener later.
 */
package com.milatec.map.choosing;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * POI 检索, 目前仅使用高德搜索
 */
public class MilaTecChoosingApi {

    /**
     * 周边检索的半径, 米
     */
    private static final int SEARCH_RADIUS = 1000;

    /**
     * Declared volatile so a thread passing the unlocked check sees a fully built instance.
     */
    private static volatile MilaTecChoosingApi instance;

    private MilaTecChoosingApi() {
    }

    public static MilaTecChoosingApi getInstance() {
        if (instance == null) {
            synchronized (MilaTecChoosingApi.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new MilaTecChoosingApi();
                }
            }
        }
        return instance;
    }

    /**
     * 以坐标为中心检索周边 POI, 结果(异步)交给 listener
     *
     * @param keyword  关键字, 为 null 时不限关键字
     * @param cityCode 城市编码
     * @param pageSize 每页条数
     * @param pageNum  页码, 从 1 开始
     */
    public void doSearchPoi(Context context, double lat, double lng, String keyword, String cityCode,
                            int pageSize, int pageNum, PoiSearch.OnPoiSearchListener listener) {
        // A null keyword becomes an empty string; the category argument is always empty.
        PoiSearch.Query query = new PoiSearch.Query(keyword == null ? "" : keyword, "", cityCode);
        query.setPageSize(pageSize);
        query.setPageNum(pageNum);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), SEARCH_RADIUS));
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIAsyn();
    }
}
