/*
 * Fixes the SDK version and, once at class load, picks the server address, app id and app key:
 * ISDEBUG true selects the _TEST values, and false selects the others.
 */
package com.sdk.tysdk.utils;

/**
 * 配置参数
 *
 *         ISDEBUG
 *              TRUE : 为测试参数
 *              FALSE : 为正式参数
 *
 *         SDKVER : sdk 版本号
 */

public final class Config {
    /**
     * SDK版本号
     */
    public static final String SDKVER = "v3.0.4";

    /**
     * 是否为调试
     */
    public static final boolean ISDEBUG = false;

    /**
     * Production values, read when ISDEBUG is false.
     */
    private static final String _TYY_BASE_URL = "https://api.gameservice.example";
    private static final String _TYY_BASE_APPID = "YOUR_APP_ID";
    private static final String _TYY_BASE_APPkey = "YOUR_APP_KEY";

    /**
     * Test values, read when ISDEBUG is true.
     */
    private static final String _TYY_BASE_URL_TEST = "https://test-api.gameservice.example";
    private static final String _TYY_BASE_APPID_TEST = "YOUR_TEST_APP_ID";
    private static final String _TYY_BASE_APPkey_TEST = "YOUR_TEST_APP_KEY";

    /**
     * 域名
     */
    public static final String TYY_BASE_URL = getUrl();
    /**
     * 游戏id
     */
    public static final String TYY_BASE_APPID = getAppID();

    /**
     * App key chosen by getAppKey, using the same ISDEBUG switch as the address and id.
     */
    public static final String TYY_BASE_APPkey = getAppKey();

    private static String getUrl() {
        return ISDEBUG ? _TYY_BASE_URL_TEST : _TYY_BASE_URL;
    }

    private static String getAppID() {
        return ISDEBUG ? _TYY_BASE_APPID_TEST : _TYY_BASE_APPID;
    }

    private static String getAppKey() {
        return ISDEBUG ? _TYY_BASE_APPkey_TEST : _TYY_BASE_APPkey;
    }
}
