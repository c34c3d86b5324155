/*
 * Parses a login response into four release_ strings without the messageinfo handling that TYRBean
 * subclasses get. toString prints all four values.
 */
package com.fentato.sdk.bean;

import com.fentato.sdk.TYRL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器回调解析
 */
public class TYRRLoginBean {


    private String release_user_id = "";
    private String release_token = "";
    private String release_username = "";
    private String release_mobile = "";

    public String getRelease_user_id() {
        return release_user_id;
    }

    public void setRelease_user_id(String release_user_id) {
        this.release_user_id = release_user_id;
    }

    public String getRelease_token() {
        return release_token;
    }

    public void setRelease_token(String release_token) {
        this.release_token = release_token;
    }

    public String getRelease_username() {
        return release_username;
    }

    public void setRelease_username(String release_username) {
        this.release_username = release_username;
    }

    public String getRelease_mobile() {
        return release_mobile;
    }

    public void setRelease_mobile(String release_mobile) {
        this.release_mobile = release_mobile;
    }


    public TYRRLoginBean(String s) {


        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Non-JSON input logs this one-argument line through TYRL, which appends a space. All four
        // fields then stay "".
        if (jsonObject == null) {
            TYRL.e("TYRRLoginBean JSONObject is null");
            return;
        }


        try {
            // A missing key makes getString throw. The JSONException is printed and the field
            // keeps "", and the next key is still tried.
            this.release_user_id = jsonObject.getString("release_user_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.release_token = jsonObject.getString("release_token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.release_username = jsonObject.getString("release_username");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.release_mobile = jsonObject.getString("release_mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, for example release_user_id='42', and the pairs
        // are separated by ", ".
        return "TYRRLoginBean{" +
                "release_user_id='" + release_user_id + '\'' +
                ", release_token='" + release_token + '\'' +
                ", release_username='" + release_username + '\'' +
                ", release_mobile='" + release_mobile + '\'' +
                '}';
    }
}
