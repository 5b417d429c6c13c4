/*
 * Supplies the app's service addresses through the IUrls interface from a lazily created
 * singleton; the base address can be overridden by the ceramshop.baseUrl system property.
 */
package com.milatec.ceramshop.config;

import com.milatec.tab.toolkit.configs.IUrls;

/**
 * Description : 配置应用链接
 */
public class Urls implements IUrls {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private volatile static Urls instance;

    private Urls() {
    }

    public static Urls getInstance() {
        if (instance == null) {
            synchronized (Urls.class) {
                if (instance == null) {
                    instance = new Urls();
                }
            }
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        // 接口基础地址
        return System.getProperty("ceramshop.baseUrl", "https://api.store.example/");
    }

    /**
     * 获取AppUpdate地址
     */
    @Override
    public String getUpdateUrl() {
        // The fallback base address ends with a slash, so the path is appended directly.
        return getBaseUrl() + "System/checkVersion";
    }

    public String getBackgroundManagerUrl(){
        return "https://admin.store.example";
    }

}
