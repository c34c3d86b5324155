/*
 * Sets up a ProgressWebView and loads a page with SDK request headers attached. init builds one
 * header map from preferences, TYAppService and TYSDKManager state. It then enables JavaScript,
 * exposes a TYWebViewJS bridge and mirrors the page title into a TextView. Before the first load
 * it appends the SDK version and token to the user agent. Links on the starting page's host are
 * loaded in place with the same headers, and links to other hosts are handed to the system.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.TYWebViewJS;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Config;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.web.ReWebChomeClient;

import java.util.HashMap;
import java.util.Map;

public class WebHandler {


    private Activity mActivity;
    private ProgressWebView mWebView;
    private String url;
    private TextView titletv;
    private String token;
    private OnWBClose onWBClose;

    public WebHandler(Activity activity, ProgressWebView mWebView, String url, TextView titletv,
                      String token, OnWBClose onWBClose) {
        this.mActivity = activity;
        this.mWebView = mWebView;
        this.titletv = titletv;
        this.url = url;
        this.onWBClose = onWBClose;
        this.token = token;
        init();
    }

    private void init() {
        final Map<String, String> extraHeaders = new HashMap<String, String>();
        boolean isShowQuikLogin = PreferencesUtils.getisShowQuikLogin(mActivity);
        // The preference flag becomes the string 1 or 0 in the isautologin header.
        int autoLogin = isShowQuikLogin ? 1 : 0;
        extraHeaders.put("isautologin", autoLogin + "");//是否自动登录
        extraHeaders.put("sdkversion", Config.SDKVER);//sdkVersion
        // Concatenating with an empty string means a null token or id is sent as the text null
        // rather than left out.
        extraHeaders.put("token", "" + token); // 服务器token
        extraHeaders.put("appid", "" + TYAppService.appid); // 服务器appid
        extraHeaders.put("agentid", "" + TYAppService.agentid);
        extraHeaders.put("clientId", "" + TYAppService.clientId); // 服务器对应clientId
        extraHeaders.put("clientKey", "" + TYAppService.clientKey); // 服务器对应clientKey
        // switchuser is 1 only when a switch-user callback has been registered with TYSDKManager.
        extraHeaders.put("switchuser", (TYSDKManager.sSwitchUserCallBack == null ? 0 : 1) + "");
        extraHeaders.put("istest", (0 + ""));//是否是测试服务器
        extraHeaders.put("island", AppUtils.isLand(mActivity) ? 1 + "" : 0 + "");

        mWebView.setContext(mActivity);//设置上下文
        mWebView.getSettings().setJavaScriptEnabled(true); // 允许js代码
        mWebView.getSettings().setLoadsImagesAutomatically(true); //设置自动加载图片
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存无
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置编码
        //设置js访问接口
        TYWebViewJS mWebViewJS = new TYWebViewJS(mWebView, mActivity, new OnJSCallBack() {
            @Override
            public void onCallBack(JSCallBackBean bean) {
                // A bridge callback of type 2 closes the page through OnWBClose, and other types
                // are ignored here.
                if (bean.type == 2 && onWBClose != null) {
                    onWBClose.onClose();
                }
            }
        });
        mWebView.addJavascriptInterface(mWebViewJS, "Tyysdkapp");

        //获取网页标题
        mWebView.setOnTitleGet(new ReWebChomeClient.OnTitleGet() {
            @Override
            public void get(String s) {
                titletv.setText("" + s);
            }
        });

        //点击本域名的链接继续在当前Webview打开
        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameHost(url)) {
                    view.loadUrl(url, extraHeaders);
                } else {
                    // 其他域名的页面交给系统打开，不带 token 和 JS 接口
                    try {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true for every link means the WebView never navigates on its own, so
                // each same-host page goes through loadUrl and carries extraHeaders. If no app can
                // open an external link, the exception is only printed.
                return true;
            }
        });
        //传递参数值
        String userAgent = mWebView.getSettings().getUserAgentString();
        // Runs before loadUrl so the first request already carries the extended user agent.
        mWebView.getSettings().setUserAgentString(userAgent + ";tianyuyou_logininfo;" + "tysdk:" + Config.SDKVER + ";" + "token=" + token);
        mWebView.loadUrl(url, extraHeaders);
        LG.e("oprnUrl", url);
    }

    /**
     * Compares only the hosts, ignoring letter case, against the URL given to the constructor.
     * Hosts that differ only in case match. A different subdomain, a target with no host, or a
     * base with no host gives false.
     */
    private boolean isSameHost(String target) {
        if (url == null || target == null) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }

    public interface OnWBClose {
        void onClose();
    }
}
