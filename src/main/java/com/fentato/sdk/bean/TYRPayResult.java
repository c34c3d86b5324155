/*
 * Mutable holder for an order created by the release server, passed to a channel's payment module.
 * It carries the order number, role, amount and product name. cp_userinfo wraps the game's zone
 * data, and agent_orderinfo keeps the channel-specific order fields as raw JSON.
 */
package com.fentato.sdk.bean;

import org.json.JSONObject;

/**
 * 发行订单创建成功后交给渠道支付模块的参数
 */
public class TYRPayResult {
    private String release_order_no;
    private String roleid;
    /**
     * Text, unlike the double amount in TYRPayGameParams, so no rounding happens in this class.
     */
    private String amount;
    private String product_name;
    private TYRCPUI cp_userinfo;
    /**
     * Passed through as an untyped JSON object; may be null if never set.
     */
    private JSONObject agent_orderinfo;

    public String getRelease_order_no() {
        return release_order_no;
    }

    public void setRelease_order_no(String release_order_no) {
        this.release_order_no = release_order_no;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public TYRCPUI getCp_userinfo() {
        return cp_userinfo;
    }

    public void setCp_userinfo(TYRCPUI cp_userinfo) {
        this.cp_userinfo = cp_userinfo;
    }

    public JSONObject getAgent_orderinfo() {
        return agent_orderinfo;
    }

    public void setAgent_orderinfo(JSONObject agent_orderinfo) {
        this.agent_orderinfo = agent_orderinfo;
    }
}
