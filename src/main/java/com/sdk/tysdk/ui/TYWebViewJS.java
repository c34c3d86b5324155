/*
 * Bridge that web pages call from JavaScript, turning each page request into work for the host.
 * Close and function-button requests become JSCallBackBean codes for the OnJSCallBack. Pay results
 * go to the payment listener that TYSDKManager holds globally. Avatar requests start a photo pick
 * whose uploaded address is fed back into the page. JavaScript interface calls arrive on a WebView
 * background thread, so close, pay and avatar work is posted through onUi, which drops it once tag
 * is true. setFunction calls the host directly on the calling thread.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.bean.PaymentCallbackInfo;
import com.sdk.tysdk.bean.PaymentErrorMsg;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.event.ClosAllEvent;
import com.sdk.tysdk.event.WebViewFuncEvent;
import com.sdk.tysdk.handle.PhotoHandler;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.interfaces.OnPaymentListener;
import com.sdk.tysdk.interfaces.OnUploadCallBack;

import de.greenrobot.event.EventBus;

/**
 * 网页的 JS 接口 "Tyysdkapp"：关闭、功能按钮、支付结果、上传头像。页面关闭后(tag 为 true)不再处理
 */
public class TYWebViewJS {
    /**
     * Public so the owner can flip it. It is read when the posted runnable runs on the UI thread,
     * not when the call arrives, so work queued before it became true is still skipped.
     */
    public boolean tag;
    private final ProgressWebView mWebView;
    private final Activity mActivity;
    /**
     * Null when built through the three-argument constructor. payResult then reports nothing to
     * the payment listener but still posts the close event.
     */
    private final TYPayParam mParam;
    private final OnJSCallBack mCallBack;

    public TYWebViewJS(ProgressWebView webView, Activity activity, OnJSCallBack callBack) {
        // Pages that are not payment pages pass a null TYPayParam.
        this(webView, activity, null, callBack);
    }

    public TYWebViewJS(ProgressWebView webView, Activity activity, TYPayParam param, OnJSCallBack callBack) {
        mWebView = webView;
        mActivity = activity;
        mParam = param;
        mCallBack = callBack;
    }

    /**
     * The tag check sits inside the posted runnable, just before the work runs, so it sees the
     * value at that moment on the UI thread.
     */
    private void onUi(final Runnable runnable) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!tag) {
                    runnable.run();
                }
            }
        });
    }

    @JavascriptInterface
    public void closeWebView() {
        onUi(new Runnable() {
            @Override
            public void run() {
                // A close request reaches the host as code 2 with no payload.
                mCallBack.onCallBack(new JSCallBackBean(2, null));
            }
        });
    }

    @JavascriptInterface
    public void setFunction(boolean isShow, String func, String text, String iconUrl) {
        // The event carries visibility, action name, label and icon address, and goes to the host
        // as code 1 from the JavaScript thread itself, with no tag check.
        WebViewFuncEvent event = new WebViewFuncEvent();
        event.isShow = isShow;
        event.func = func;
        event.text = text;
        event.icon_url = iconUrl;
        mCallBack.onCallBack(new JSCallBackBean(1, event));
    }

    /** 支付页面的结果：status 为 1 成功，然后关闭平台界面 */
    @JavascriptInterface
    public void payResult(final int status, final String msg) {
        onUi(new Runnable() {
            @Override
            public void run() {
                // Read at run time from a static field, so a game that never set a listener gets
                // no payment callback.
                OnPaymentListener listener = TYSDKManager.sOnPaymentListener;
                if (listener != null && mParam != null) {
                    // Only status 1 counts as success, and its amount comes from mParam rather
                    // than from the page. Any other value, such as 0 or -1, goes to paymentError
                    // with only the page's message.
                    if (status == 1) {
                        PaymentCallbackInfo info = new PaymentCallbackInfo();
                        info.msg = msg;
                        info.money = mParam.money;
                        listener.paymentSuccess(info);
                    } else {
                        PaymentErrorMsg error = new PaymentErrorMsg();
                        error.msg = msg;
                        listener.paymentError(error);
                    }
                }
                // Posted on every path, even with no listener or no pay parameters, so the
                // platform screens close after any result.
                EventBus.getDefault().post(new ClosAllEvent());
            }
        });
    }

    /** 用户中心换头像，上传后把地址交给页面的 onAvatar */
    @JavascriptInterface
    public void uploadAvatar() {
        onUi(new Runnable() {
            @Override
            public void run() {
                // The cast requires the Activity given to the constructor to be a TYActivity. The
                // new handler is kept in its mPhotoHandler field and replaces any earlier one.
                TYActivity activity = (TYActivity) mActivity;
                activity.mPhotoHandler = new PhotoHandler(activity, new OnUploadCallBack() {
                    @Override
                    public void onSucc(String url) {
                        // Returns the uploaded address to the page by loading a javascript: URL
                        // that calls the page's onAvatar with the address as a single-quoted
                        // string argument.
                        mWebView.loadUrl("javascript: onAvatar('" + url + "')");
                    }
                });
                activity.mPhotoHandler.seletePhoto();
            }
        });
    }
}
