/*
 * Pairs a message type with a WebViewFuncEvent of button settings, and OnJSCallBack.onCallBack
 * delivers it.
 */
package com.sdk.tysdk.bean;

import com.sdk.tysdk.event.WebViewFuncEvent;

/**
 * 网页通过 JS 发来的消息：1 功能按钮，2 关闭
 */
public class JSCallBackBean {
    public int type;
    public WebViewFuncEvent mEvent;

    public JSCallBackBean(int type, WebViewFuncEvent event) {
        this.type = type;
        this.mEvent = event;
    }
}
