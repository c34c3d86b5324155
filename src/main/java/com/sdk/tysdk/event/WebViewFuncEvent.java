/*
 * Sent inside JSCallBackBean to configure the web page's extra button.
 */
package com.sdk.tysdk.event;

/**
 * 网页右上角的功能按钮：是否显示、点击调用的 JS 函数、文字、图标
 */
public class WebViewFuncEvent {
    public boolean isShow;
    public String func;
    public String text;
    public String icon_url;
}
