/*
 * Parses a login response. The superclass constructor first takes any messageinfo dialog. This
 * constructor then reads four top-level release_ values, user id, token, username and mobile, from
 * the same string. Each value is read separately, so one missing key leaves only that field at its
 * "" default.
 */
package com.fentato.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器回调解析
 */
public class TYRLoginNetBean extends TYRBean {


    private String release_user_id = "";
    private String release_token = "";
    private String release_username = "";
    private String release_mobile = "";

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

    public TYRLoginNetBean(String s) {
        super(s);


        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Input that is not JSON stops here with all four fields still "".
        if (jsonObject == null) return;


        try {
            // get plus String.valueOf accepts any JSON type, so a numeric id 42 is stored as "42"
            // and a JSON null as "null".
            this.release_user_id = String.valueOf(jsonObject.get("release_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.release_token = String.valueOf(jsonObject.get("release_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.release_username = String.valueOf(jsonObject.get("release_username"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.release_mobile = String.valueOf(jsonObject.get("release_mobile"));
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }


    /**
     * getRelase_user_id, setRelase_user_id, getRelase_token and setRelase_token read and write the
     * release_user_id and release_token fields.
     */
    public String getRelase_user_id() {
        return release_user_id;
    }

    public void setRelase_user_id(String relase_user_id) {
        this.release_user_id = relase_user_id;
    }

    public String getRelase_token() {
        return release_token;
    }

    public void setRelase_token(String relase_token) {
        this.release_token = relase_token;
    }
}
