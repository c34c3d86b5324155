/*
 * Static entry point that returns the shared TYSDKManager.
 */
package com.sdk.tysdk;

/**
 * 平台 SDK 的入口
 */
public class TYFactory {

    public static TYSDKManager getTYApi() {
        return TYSDKManager.getInstance();
    }
}
