/*
 * Carries the member id, token and extra login data passed to OnLoginListener.loginSuccess.
 */
package com.sdk.tysdk.bean;

/**
 * 登录成功交给游戏的参数
 */
public class LoginSucParam {
    public String mem_id;
    public String user_token;
    public String mLoginOtherParam;
}
