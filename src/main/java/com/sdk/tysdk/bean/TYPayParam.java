/*
 * Describes one purchase: role, amount, server and product details. It is Serializable so that it
 * can travel as the PAY_PARAM extra to TYActivity, which opens the pay page with it.
 */
package com.sdk.tysdk.bean;

import android.net.Uri;

import com.sdk.tysdk.ui.TYAppService;

import java.io.Serializable;

/**
 * 支付参数
 */
public class TYPayParam implements Serializable {
    public String roleid;
    public double money;
    public String serverid = "";
    public String productname;
    public String productdesc;
    public String attach;
    public String remark;

    /** 支付页面地址的参数部分 */
    public String getPayUrl() {
        // Builds a query string alone, with no scheme or path, such as ?appid=a&token=t&roleid=r.
        // Uri.Builder percent-encodes each value, and money goes through String.valueOf, so 6 is
        // sent as 6.0. TYAppService.token must already be set by login.
        return new Uri.Builder().appendQueryParameter("appid", TYAppService.appid)
            .appendQueryParameter("token", TYAppService.token)
            .appendQueryParameter("roleid", roleid)
            .appendQueryParameter("money", String.valueOf(money))
            .appendQueryParameter("serverid", serverid)
            .appendQueryParameter("productname", productname)
            .appendQueryParameter("productdesc", productdesc)
            .appendQueryParameter("attach", attach)
            .appendQueryParameter("remark", remark)
            .build().toString();
    }
}
