/*
 * Holds one code image address as text, null unless assigned.
 */
package com.milatec.ceramshop.bean.center;

/**
 * Center/getCode 店铺二维码
 */
public class GetCodeBean {
    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }
}
