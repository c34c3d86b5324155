/*
 * Static fields read and written across the SDK. NetHandler.dologin sets token, and requests, the
 * pay URL and the user-center page read it.
 */
package com.sdk.tysdk.ui;

import com.sdk.tysdk.bean.DeviceMsg;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.TYUserInfo;

/**
 * 平台 SDK 的运行参数：初始化参数、设备信息、初始化回复、登录用户
 */
public class TYAppService {
    public static String appid = "";
    public static String clientId = "";
    public static String clientIdEntifier = "";
    public static String clientKey = "";
    public static String agentid = "";
    /**
     * Stays 0 until something assigns it, since it has no initialiser.
     */
    public static int targetSdkVersion;
    public static DeviceMsg dm;
    public static NewInitSdkBean sNewInitSdkBean;
    /** 登录后的 token 和用户，未登录时为 null */
    public static String token;
    public static TYUserInfo tyuserinfo;
}
