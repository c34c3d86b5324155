package com.sdk.tysdk.bean;

/**
 * 解析后的回复
 */
public class OnetBean {
}
