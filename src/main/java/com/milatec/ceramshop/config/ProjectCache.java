/*
 * Static accessors over PreferencesUtils for values kept across launches: city id and name, a
 * location saved as one "lat,lng" string, search history stored as a JSON array with the newest
 * keyword first, the push device token, and the privacy-agreement flag. Each method reads or
 * writes one preference key directly, so there is no cached state between calls. MyApp reads the
 * agreement flag at startup to decide whether to initialise the push SDK.
 */
package com.milatec.ceramshop.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.milatec.tab.toolkit.GSONUtils;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.toolkit.PreferencesUtils;
import com.milatec.tab.toolkit.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类用来规划一些项目中缓存的数据的存取
 */
public class ProjectCache {
    /**
     * 保存城市
     *
     * @param cityId 城市id
     */
    public static final void saveCityId(String cityId) {
        PreferencesUtils.putString(x.app(), "cityId", cityId);
    }

    /**
     * 获取城市
     */
    public static final String getCityId() {
        return PreferencesUtils.getString(x.app(), "cityId");
    }

    /**
     * 保存城市名称
     *
     * @param cityName 城市名称
     */
    public static final boolean saveCityName(String cityName) {
        return PreferencesUtils.putString(x.app(), "city_name", cityName);
    }

    /**
     * 获取城市名称
     */
    public static final String getCityName() {
        return PreferencesUtils.getString(x.app(), "city_name", "");
    }

    /**
     * 保存经纬度
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public static final boolean saveLatLng(String lat, String lng) {
        // Both parts are required; if either is empty, nothing is written, false is returned, and
        // any earlier location stays in place.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return false;
        }
        // The two parts are joined by a comma: lat 31.2 and lng 121.5 are stored as "31.2,121.5",
        // which getLat and getLng split apart again.
        return PreferencesUtils.putString(x.app(), "latLng", lat + "," + lng);
    }

    /**
     * 获取纬度
     */
    public static final String getLat() {
        String latLng = PreferencesUtils.getString(x.app(), "latLng", "");
        if (TextUtils.isEmpty(latLng)) {
            return "";
        }
        // Index 0 of the comma split is the latitude, so "31.2,121.5" gives "31.2".
        return latLng.split(",")[0];
    }

    /**
     * 获取经度
     */
    public static final String getLng() {
        String latLng = PreferencesUtils.getString(x.app(), "latLng", "");
        if (TextUtils.isEmpty(latLng)) {
            return "";
        }
        // Index 1 is the longitude, "121.5" in the same example.
        return latLng.split(",")[1];
    }

    /**
     * 获取搜索历史
     *
     * @return 搜索历史
     */
    public static List<String> getHistory() {
        // A missing key falls back to "[]", which parses to an empty list.
        List<String> searchHistory = GSONUtils.fromJson(PreferencesUtils.getString(x.app(), "searchHistory", "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        // A null parse result is replaced by a new list, so callers always receive a non-null
        // list.
        return null == searchHistory ? new ArrayList<String>() : searchHistory;
    }

    /**
     * 保存搜索历史
     *
     * @param searchHistory 搜索历史
     */
    public static void saveHistory(List<String> searchHistory) {
        // Lists that ListUtils reports as empty leave the stored history unchanged; clearHistory
        // is the way to drop it.
        if (ListUtils.isEmpty(searchHistory)) return;
        String json = GSONUtils.toJson(searchHistory, new TypeToken<List<String>>() {
        }.getType());
        PreferencesUtils.putString(x.app(), "searchHistory", json);
    }

    /**
     * 添加搜索记录
     *
     * @param keyword 搜索关键字
     */
    public static void saveHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        List<String> searchHistory = GSONUtils.fromJson(PreferencesUtils.getString(x.app(), "searchHistory", "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        // An existing keyword is moved to the front instead of being stored twice: [a, b, c] with
        // b becomes [b, a, c], while a new keyword d gives [d, a, b, c].
        int index = searchHistory.indexOf(keyword);
        if (index >= 0) {
            searchHistory.remove(index);
        }
        searchHistory.add(0, keyword);
        String json = GSONUtils.toJson(searchHistory, new TypeToken<List<String>>() {
        }.getType());

        PreferencesUtils.putString(x.app(), "searchHistory", json);
    }

    /**
     * 清空搜索记录
     */
    public static void clearHistory() {
        PreferencesUtils.remove(x.app(), "searchHistory");
    }

    /**
     * 保存设备标识
     *
     * @param deviceToken 设备标识
     */
    public static void saveDeviceToken(String deviceToken) {
        PreferencesUtils.putString(x.app(), "deviceToken", deviceToken);
    }

    /**
     * 获取设备标识
     */
    public static String getDeviceToken() {
        return PreferencesUtils.getString(x.app(), "deviceToken", "");
    }

    /**
     * 是否已经同意隐私政策
     */
    public static boolean isConfirmAgreement() {
        // Defaults to false, so on a fresh install the SDK is not initialised at startup until
        // this flag has been stored as true.
        return PreferencesUtils.getBoolean(x.app(), "isConfirmAgreement", false);
    }

    /**
     * 设置是否已经同意隐私政策
     */
    public static void setConfirmAgreement(boolean confirmAgreement) {
        PreferencesUtils.putBoolean(x.app(), "isConfirmAgreement", confirmAgreement);
    }
}
