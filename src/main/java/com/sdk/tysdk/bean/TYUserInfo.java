/*
 * Gson target for the login reply. NetHandler.dologin copies its token into TYAppService.token,
 * and the class is Serializable so it can be cached or passed.
 */
package com.sdk.tysdk.bean;

import java.io.Serializable;

/**
 * 登录接口返回的用户信息
 */
public class TYUserInfo implements Serializable {
    public String mem_id;
    public String nickname;
    public String token;
    public String pokergame;

    public String getMem_id() {
        return mem_id;
    }

    public String getNickname() {
        return nickname;
    }
}
