/*
 * Holds the username and password of one saved account, as read by UserLoginInfodao and shown by
 * AccountListAdapter.
 */
package com.sdk.tysdk.db;

/**
 * 保存过的登录账号
 */
public class UserInfo {
    public String username;
    public String password;

    public UserInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
