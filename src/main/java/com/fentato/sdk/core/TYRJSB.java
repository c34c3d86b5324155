/*
 * JavaScript bridge that PorxyAct registers as TYR; the page calls tyr_release with a JSON string
 * whose action field selects what happens. Only closewebview is handled. It reads params.status,
 * reports pay success to TYRSDK when status is 1 and failure otherwise, and then finishes the
 * hosting Activity.
 */
package com.fentato.sdk.core;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fentato.sdk.bean.TYRPayBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TYRJSB {

    private WebView mWebView;
    private Activity mActivity;


    public TYRJSB(Activity context, WebView webView) {
        mActivity = context;
        mWebView = webView;
    }


    @JavascriptInterface
    public void tyr_release(String str) {

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Malformed JSON leaves jsonObject null, and the call is ignored.
        if (jsonObject == null) return;

        String action = jsonObject.optString("action");
        switch (action) {
            case "closewebview":
                JSONObject params = jsonObject.optJSONObject("params");
                // Without a params object nothing is reported, and the page stays open.
                if (params != null) {
                    params.optString("msg");
                    //在H5支付中：int类型 status 为1时成功，否则失败
                    int status = params.optInt("status");
                    // optInt returns 0 for a missing or non-numeric status, so that case counts as
                    // failure.
                    if (status == 1) {
                        TYRSDK.getInstance().setPayResult(true, new TYRPayBean());
                    } else {
                        TYRSDK.getInstance().setPayResult(false, new TYRPayBean());
                    }
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
                break;
            default:
                break;
        }

    }


}
