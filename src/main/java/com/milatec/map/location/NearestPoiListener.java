/*
 * Callback that receives the single POI found nearest to a location fix.
 */
package com.milatec.map.location;

import com.amap.api.services.core.PoiItem;

/**
 * 查询最近的POI
 */
public interface NearestPoiListener {
    public void onSearchNearestPoi(PoiItem item);
}
