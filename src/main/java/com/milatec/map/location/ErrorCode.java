/*
 * Fills a public static map from AMapLocation error-code constants to Chinese descriptions once,
 * when the class loads. A private constructor leaves the map as the class's only use.
 */
package com.milatec.map.location;

import android.annotation.SuppressLint;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * 高德定位错误码(AMapLocation.getErrorCode())对应的说明
 */
public class ErrorCode {

    /**
     * Lint's suggestion to use SparseArray for Integer keys is suppressed. The map is a plain
     * mutable HashMap, and codes not listed below look up as null.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, String> errorCode = new HashMap<>();

    static {
        // The success code has an entry too, so a successful result also gets a message.
        errorCode.put(AMapLocation.LOCATION_SUCCESS, "定位成功");
        errorCode.put(AMapLocation.ERROR_CODE_INVALID_PARAMETER, "定位参数无效");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_WIFI_INFO, "WiFi 信息不足，无法完成定位");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PARAMETER, "获取到的定位参数异常");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, "网络连接异常");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_PARSER, "定位结果解析失败");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位服务返回错误");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_AUTH, "定位 Key 鉴权失败");
        errorCode.put(AMapLocation.ERROR_CODE_UNKNOWN, "未知错误");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_INIT, "定位初始化失败");
        errorCode.put(AMapLocation.ERROR_CODE_SERVICE_FAIL, "定位服务启动失败");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_CELL, "基站信息异常");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "未获取到 WiFi 与基站信息");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "GPS 卫星数不足");
        errorCode.put(AMapLocation.ERROR_CODE_FAILURE_SIMULATION_LOCATION, "检测到模拟定位");
        errorCode.put(AMapLocation.ERROR_CODE_AIRPLANEMODE_WIFIOFF, "飞行模式下且 WiFi 已关闭");
        errorCode.put(AMapLocation.ERROR_CODE_NOCGI_WIFIOFF, "无法获取基站信息且 WiFi 已关闭");
    }

    private ErrorCode() {
    }
}
