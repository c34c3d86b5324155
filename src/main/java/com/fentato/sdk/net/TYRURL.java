/*
 * Builds the server URLs the SDK calls: each getter joins the base address from getBaseUrl with an
 * action name and the app id, logs the result and returns it. The static debug flag picks between
 * two sets of values for the app key, app id, base address and CDN list. A non-empty address from
 * CCCH overrides the base in either mode.
 */
package com.fentato.sdk.net;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TYRURL {

    /**
     * Package-private and false here; when true, getAppkey, getApppid, getBaseUrl and 获得CDN请求地址
     * return their test values instead.
     */
    static boolean debug = false;


    /**
     * Outside debug this returns TYR_KA.K as read at each call, so a value assigned to that field
     * later is picked up by the next call.
     */
    public static String getAppkey() {
        String appkey_r = TYR_KA.K;
        String appkey = "YOUR_APP_KEY";
        if(debug)
        return appkey;
        else
            return appkey_r;
    }

    public static String getApppid() {
        String apppid = "YOUR_APP_ID";
        String apppid_r = TYR_KA.A;
        if(debug)
        return apppid;
        else
            return apppid_r;
    }
    /**
     * The CDN key and id come from fixed fields and ignore debug.
     */
    public  static String getAppkeycdn() {
        return cdn专用appkey;
    }

    public static String getApppidcdn() {
        return cdn专用appid;
    }


    //  专门用来链接CDN 用的   appkey appid 已经定死  不要改
    private static String cdn专用appkey = "YOUR_CDN_APP_KEY";
    private static String cdn专用appid = "YOUR_CDN_APP_ID";


    private static String getBase(String base, String action) {
        return base + "?action=" + action + "&appid=" + getApppid();
    }

    /**
     * Action names sent as the action query parameter, one per getter below.
     */
    private static String actionInit = "user.init";
    private static String actionLogin = "user.agentlogingame";
    private static String actionReleaseLogin = "user.releaselogin";
    private static String actionUploadChat = "usercenter.uploadchatmessage";
    private static String actionBindUser = "usercenter.binduserinfo";
    private static String actionSendCode = "usercenter.sendsmscode";
    private static String actionBindMobile = "usercenter.bindmobile";
    private static String actionUpdateUserInfo = "usercenter.updateuserinfo";
    private static String actionCreateOrder = "orderinfo.createorder";

    /**
     * Chooses base_t in debug and base_r otherwise, then replaces it with the value from
     * CCCH.getCCCH().get() whenever that value is neither null nor empty, so cdnBase wins in both
     * modes.
     */
    static  String getBaseUrl() {
        String base_r = "https://release.gamevendor.example/api/index.php";
        String base_t = "https://release.gamevendor-alt.example/api/index.php";
        String s = "";
        if(debug){
            s = base_t;
        }else{
            s = base_r;
        }
        String cdnBase = CCCH.getCCCH().get();
        if(!TextUtils.isEmpty(cdnBase)){
            s = cdnBase;
        }
        return s;
    }

     public static String  getInitUrl() {
         String base = getBase(getBaseUrl(), actionInit);
         // Each getter logs its full URL, app id included, with Log.e on every call.
         Log.e("请求URL", "初始化" + base);
        return base;
    }
     public static String  getLoginUrl() {
         String base = getBase(getBaseUrl(), actionLogin);
         Log.e("请求URL", "登录" + base);
        return base;
    }
    public static String  getReleaseLoginUrl() {
        String base = getBase(getBaseUrl(), actionReleaseLogin);
        Log.e("请求URL", "发行登录" + base);
        return base;
    }
    public static String  getUploadChatUrl() {
        String base = getBase(getBaseUrl(), actionUploadChat);
        Log.e("请求URL", "上传聊天" + base);
        return base;
    }
    public static String  getBindUserUrl() {
        String base = getBase(getBaseUrl(), actionBindUser);
        Log.e("请求URL", "绑定用户名密码" + base);
        return base;
    }
    public static String  getSendCodeUrl() {
        String base = getBase(getBaseUrl(), actionSendCode);
        Log.e("请求URL", "发送验证码" + base);
        return base;
    }
    public static String  getBindMobileUrl() {
        String base = getBase(getBaseUrl(), actionBindMobile);
        Log.e("请求URL", "绑定手机" + base);
        return base;
    }
    public static String  getUpdateUserInfoUrl() {
        String base = getBase(getBaseUrl(), actionUpdateUserInfo);
        Log.e("请求URL", "上传角色信息" + base);
        return base;
    }
    public static String  getCreateOrderUrl(){
        String base = getBase(getBaseUrl(), actionCreateOrder);
        Log.e("请求URL", "创建订单" + base);
        return base;
    }

    /**
     * 生产环境返回全部 CDN 地址，测试环境只返回测试地址
     */
    public static List<String> 获得CDN请求地址(){

        String cdn = "https://cdn.gamevendor.example/resource/iplist.html";
        String cdn1 = "https://cdn1.gamevendor.example/resource/iplist.html";
        String cdn2 = "https://cdn2.gamevendor.example/resource/iplist.html";
        String cdn3 = "https://cdn3.gamevendor.example/resource/iplist.html";
        String cdn4 = "https://cdn4.gamevendor.example/resource/iplist.html";
        String cdn5 = "https://cdn5.gamevendor.example/resource/iplist.html";
        String cdn6 = "https://cdn6.gamevendor.example/resource/iplist.html";
        String cdn7 = "https://cdn7.gamevendor.example/resource/iplist.html";
        String cdn8 = "https://cdn8.gamevendor.example/resource/iplist.html";
        String cdn9 = "https://cdn9.gamevendor.example/resource/iplist.html";
        String 测试专用cdn = "https://static.gamevendor.example/resource/testiplist.html";
        // A new list is built on each call, so callers may change it; outside debug it holds the
        // ten addresses in order cdn, cdn1 through cdn9, and in debug only the test one.
        List<String> cdns = new ArrayList<>();
        if(debug) {
            cdns.add(测试专用cdn);
        }else{
            cdns.add(cdn);
            cdns.add(cdn1);
            cdns.add(cdn2);
            cdns.add(cdn3);
            cdns.add(cdn4);
            cdns.add(cdn5);
            cdns.add(cdn6);
            cdns.add(cdn7);
            cdns.add(cdn8);
            cdns.add(cdn9);
        }
        return cdns;
    }
}
