package com.sdk.tysdk.event;

/**
 * 关闭平台的界面
 */
public class ClosAllEvent {
}
