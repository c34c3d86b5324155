/*
 * Holds the file address returned by the upload call, which NetHandler.upload parses into this
 * bean.
 */
package com.sdk.tysdk.bean;

/**
 * 上传图片的回复：图片地址
 */
public class IMG {
    public String fileurl;
}
