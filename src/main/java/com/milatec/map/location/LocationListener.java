/*
 * Callback that receives a location fix on success or a bare failure signal.
 */
package com.milatec.map.location;

import com.amap.api.location.AMapLocation;

/**
 * 定位信息回调接口
 *
 */
public interface LocationListener {
    public void onLocationSuccess(AMapLocation location);
    public void onLocationFail();
}
