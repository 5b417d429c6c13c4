package com.milatec.tab.network.modle;

/**
 * 接口统一返回格式：{"flag": "success", "message": "...", "data": ...}
 */
public class MilaTecResponse<T> {

    /**
     * "success" for a handled request; any other value is an error described by message.
     */
    private String flag;
    private String message;
    private T data;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
