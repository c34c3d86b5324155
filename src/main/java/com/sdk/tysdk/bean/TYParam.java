/*
 * Holds the app id, client id and client key used to start the platform. Each one defaults to an
 * empty string, and toString prints all three.
 */
package com.sdk.tysdk.bean;

/**
 * 平台初始化参数
 */
public class TYParam {
    public String TY_APPID = "";
    public String TY_CLIENTID = "";
    public String TY_CLIENTKEY = "";

    @Override
    public String toString() {
        return "TYParam{TY_APPID='" + TY_APPID + "', TY_CLIENTID='" + TY_CLIENTID + "', TY_CLIENTKEY='" + TY_CLIENTKEY + "'}";
    }
}
