/*
 * Read-only pair of an error code and message. TYHttp and NetHandler give negative codes to
 * failures detected on the device, and use the server's code for the rest.
 */
package com.sdk.tysdk.bean;

/**
 * 平台接口的错误：服务器的 code 和 msg
 */
public class OnetError {
    private int code;
    private String msg;

    public OnetError(int code, String msg) {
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
