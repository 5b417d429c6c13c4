package com.milatec.tab.toolkit.configs;

/**
 * 应用链接配置
 */
public interface IUrls {

    /**
     * 接口基础地址，接口名直接拼接在其后
     */
    String getBaseUrl();

    /**
     * 版本更新检查地址
     */
    String getUpdateUrl();
}
