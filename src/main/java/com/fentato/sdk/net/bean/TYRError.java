/*
 * Immutable failure value: the server's code and msg, or an HTTP status with an error text. The
 * code is -1 when no status was received.
 */
package com.fentato.sdk.net.bean;

/**
 * 请求失败：服务器返回的 code 和 msg，或网络错误
 */
public class TYRError {
    private int code;
    private String msg;

    public TYRError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
