/*
 * Parses a payment response into four fields: an order number, a pay url, the agent_orderinfo
 * object and a TYRCPUI built from cp_userinfo. Each key is read in its own try block, so a missing
 * key leaves only its own field unset. release_order_no defaults to "", and the other three fields
 * default to null.
 */
package com.fentato.sdk.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器回调解析
 */
public class TYRRPayBean {
    private String release_order_no = "";
    private TYRCPUI cp_userinfo;
    private String pay_url;

    public JSONObject getAgent_orderinfo() {
        return agent_orderinfo;
    }

    public void setAgent_orderinfo(JSONObject agent_orderinfo) {
        this.agent_orderinfo = agent_orderinfo;
    }

    private JSONObject agent_orderinfo;

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public TYRCPUI getCp_userinfo() {
        return cp_userinfo;
    }

    public void setCp_userinfo(TYRCPUI cp_userinfo) {
        this.cp_userinfo = cp_userinfo;
    }

    public TYRRPayBean(String s) {


        JSONObject jsonObject = null;
        try {
            // Returning inside the try exits the whole constructor for null or empty input, with
            // every field at its default.
            if (TextUtils.isEmpty(s)) return;
            jsonObject = new JSONObject(s);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // Text that is not JSON keeps every default too.
        if (jsonObject == null) return;

        try {
            // getJSONObject throws when the key is missing or is not an object, which leaves
            // agent_orderinfo null. Otherwise callers get the nested object as parsed.
            agent_orderinfo = jsonObject.getJSONObject("agent_orderinfo");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        try {
            this.release_order_no = String.valueOf(jsonObject.get("release_order_no"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A missing pay_url leaves the field null rather than "". A JSON null value becomes
            // the string "null".
            this.pay_url = String.valueOf(jsonObject.get("pay_url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject cp_userinfo = jsonObject.getJSONObject("cp_userinfo");
            // A TYRCPUI is built from the nested object only when cp_userinfo is a JSON object.
            // Otherwise the field stays null.
            if (cp_userinfo != null) {
                this.cp_userinfo = new TYRCPUI(cp_userinfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public String getRelease_order_no() {
        return release_order_no;
    }

    public void setRelease_order_no(String release_order_no) {
        this.release_order_no = release_order_no;
    }
}
