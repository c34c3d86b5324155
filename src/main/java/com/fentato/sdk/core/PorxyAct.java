/*
 * Full-screen, untitled Activity with two modes chosen from its launch Intent. A non-empty
 * web_pay_url extra makes it host a WebView with JavaScript enabled and a TYRJSB bridge exposed as
 * TYR; otherwise it only inflates a fixed layout. Both launchers and finish pass 0,0 to
 * overridePendingTransition, so entering and leaving have no animation. In web-pay mode the
 * bridge, not this class, closes the screen after it reports the pay result.
 */
package com.fentato.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fentato.sdk.util.RR;

/**
 * 特殊页面
 * 用途：H5
 */
public class PorxyAct extends Activity {

    /**
     * Intent extra key shared by jumpWebPay and onCreate; a non-empty value selects web-pay mode.
     */
    private static final String WEB_PAY_URL = "web_pay_url";


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PorxyAct.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 跳转H5支付界面
     */
    public static void jumpWebPay(Activity activity, String webPayUrl) {
        // A null activity or an empty URL aborts silently, so jumpWebPay never launches the layout
        // mode by accident.
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(webPayUrl)) {
            return;
        }
        Intent intent = new Intent(activity, PorxyAct.class);
        intent.putExtra(WEB_PAY_URL, webPayUrl);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which both modes call later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        String web_pay_url = intent.getStringExtra(WEB_PAY_URL);
        if (TextUtils.isEmpty(web_pay_url)) {
            mode_other();

        } else {
            mode_web_pay(web_pay_url);
        }
    }

    /**
     * 跳转web_pay
     */
    private void mode_web_pay(String web_pay_url) {
        WebView webView = new WebView(this);
        webView.setBackgroundColor(Color.TRANSPARENT); //webview的背景色透明
        setContentView(webView);
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);//设置JS可以执行
        TYRJSB JSInterface = new TYRJSB(this, webView);//建立JSInterface类，用于处理JS和java通信
        webView.addJavascriptInterface(JSInterface, "TYR");//建立JSInterface对象，名称为TYR
        webView.loadUrl(web_pay_url);
    }

    /**
     * 其他模式
     */
    private void mode_other() {
        setContentView(RR.layout.tyr_porxy_act);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


}
