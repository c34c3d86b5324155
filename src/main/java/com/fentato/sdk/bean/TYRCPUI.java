/*
 * Holds the zone id parsed from a JSON object; a missing key leaves it "".
 */
package com.fentato.sdk.bean;

import org.json.JSONObject;

/**
 * 订单回调中的 cp_userinfo：游戏方的角色区服信息
 */
public class TYRCPUI {
    private String zoneid = "";

    public TYRCPUI(JSONObject jsonObject) {
        zoneid = jsonObject.optString("zoneid");
    }

    public String getZoneid() {
        return zoneid;
    }
}
