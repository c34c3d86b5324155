/*
 * Carries a login failure code and message to OnLoginListener.loginError.
 */
package com.sdk.tysdk.bean;

/**
 * 登录失败信息
 */
public class ErrorMsg {
    public int code;
    public String msg;

    public ErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
