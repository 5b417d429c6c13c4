/*
 * Stand-in for OkGo's Response<T> (not served): holds the parsed body that
 * tab.network.ApiListener.onComplete(Response<T>) hands to MyApp.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private T body;

    public Response() {
    }

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
