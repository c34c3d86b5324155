/*
 * Holds two device identifier strings; TYAppService keeps one instance in dm.
 */
package com.sdk.tysdk.bean;

/**
 * 设备信息
 */
public class DeviceMsg {
    public String imeil;
    public String android_id;
}
