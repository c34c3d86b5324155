package com.sdk.tysdk.bean;

/**
 * 实名信息
 */
public class RealNameInfo {
}
