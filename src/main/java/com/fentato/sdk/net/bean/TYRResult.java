/*
 * Immutable success value carrying the server's data field as text, or the whole trimmed body for
 * CDN requests.
 */
package com.fentato.sdk.net.bean;

/**
 * 请求成功时服务器返回的 data 文本
 */
public class TYRResult {
    /** 服务器标记成功的 code */
    public static final int SUCCESS = 200;

    private String data;

    public TYRResult(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
