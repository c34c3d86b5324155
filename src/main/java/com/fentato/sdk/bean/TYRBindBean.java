/*
 * Parses a bind response and marks success only when the top-level "status" value reads as "1".
 */
package com.fentato.sdk.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器回调解析
 */
public class TYRBindBean {

    private boolean isSuc = false;


    public TYRBindBean(String s) {
        try {


            if (TextUtils.isEmpty(s)) return;

            JSONObject jsonObject = new JSONObject(s);
            // String.valueOf lets both the number 1 and the string "1" count. A missing status, or
            // input that is not JSON, throws; the exception is printed and isSuc stays false.
            isSuc = TextUtils.equals(String.valueOf(jsonObject.get("status")), "1");


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public boolean isSuc() {
        return isSuc;
    }

    public void setSuc(boolean suc) {
        isSuc = suc;
    }
}
