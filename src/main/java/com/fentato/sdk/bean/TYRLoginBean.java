/*
 * Mutable holder for a login result, filled through setters; every field is null until set, and
 * toString prints all four.
 */
package com.fentato.sdk.bean;

/**
 * 登录结果：用户id token 渠道原始数据 失败信息
 */
public class TYRLoginBean {
    private String sID;
    private String token;
    private String rawJson;
    private String msg;

    public String getsID() {
        return sID;
    }

    public void setsID(String sID) {
        this.sID = sID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "TYRLoginBean{sID='" + sID + "', token='" + token + "', rawJson='" + rawJson + "', msg='" + msg + "'}";
    }
}
