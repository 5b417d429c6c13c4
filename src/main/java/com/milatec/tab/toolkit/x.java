package com.milatec.tab.toolkit;

import android.app.Application;

import com.milatec.tab.toolkit.configs.IUrls;

/**
 * 全局入口：应用实例与接口地址配置
 */
public final class x {

    private static Application app;
    private static IUrls urls;

    private x() {
    }

    public static Application app() {
        return app;
    }

    /**
     * Set by WeApplication.onCreate.
     */
    public static void setApp(Application application) {
        app = application;
    }

    /**
     * The addresses ApiTool posts to; null until the application provides them.
     */
    public static IUrls urls() {
        return urls;
    }

    public static void setUrls(IUrls iUrls) {
        urls = iUrls;
    }
}
