/*
 * Stand-in for OkGo's HttpParams (not served): the request's string parameters and upload files,
 * kept in insertion order for tab.network.ApiTool, which reads urlParamsMap and fileParamsMap.
 * A put replaces the key's earlier values unless isReplace is given as false; null keys or values
 * are skipped.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        put(key, value, true);
    }

    public void put(String key, String value, boolean... isReplace) {
        putTo(urlParamsMap, key, value, isReplace.length == 0 || isReplace[0]);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value), true);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, File file) {
        putTo(fileParamsMap, key, file, true);
    }

    private static <V> void putTo(LinkedHashMap<String, List<V>> map, String key, V value, boolean replace) {
        if (key == null || value == null) {
            return;
        }
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        if (replace) {
            values.clear();
        }
        values.add(value);
    }
}
