package com.sdk.tysdk.bean;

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
}
