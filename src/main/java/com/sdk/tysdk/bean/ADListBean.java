/*
 * Holds one login-page banner ad: its image address and the link it opens.
 */
package com.sdk.tysdk.bean;

/**
 * 登录页轮播的广告：图片地址和点击打开的链接
 */
public class ADListBean {
    public String img;
    public String url;
}
