/*
 * Parses a server response string into a message with title, content, button and action. The
 * constructor passes the string to setData, which reads those four keys from a nested
 * "messageinfo" object. Each key is read in its own try block, so a missing key keeps its ""
 * default without stopping the others. Subclasses call this constructor first and then parse the
 * same string again for their own fields.
 */
package com.fentato.sdk.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TYRBean implements Serializable {

    private String title = "";
    private String content = "";
    private String button = "";
    private String action = "";
    private boolean haveAction = false;

    public TYRBean(String s) {
        setData(s);
    }

    /**
     * This can be called again on an existing bean. Fields change only for keys present in the new
     * input, and haveAction stays true once set.
     */
    public void setData(String s) {
        // Empty input, text without "messageinfo", text that is not JSON or a "messageinfo" that is
        // not an object leaves every field at its default and haveAction false.
        if (TextUtils.isEmpty(s)) return;
        // A plain substring test lets input skip JSON parsing when the key cannot appear. The test
        // matches the word anywhere, including inside values.
        if (!s.contains("messageinfo")){
            return;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(s);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        if (json == null) return;
        JSONObject messageinfo = null;
        try {
            messageinfo = json.getJSONObject("messageinfo");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        if (messageinfo == null) return;


        try {
            // get returns any JSON type, and String.valueOf turns it into text, so the number 5
            // becomes "5" and a JSON null becomes "null".
            title = String.valueOf(messageinfo.get("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            content = String.valueOf(messageinfo.get("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            button = String.valueOf(messageinfo.get("button"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            action = String.valueOf(messageinfo.get("action"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This becomes true whenever "messageinfo" is an object, regardless of which keys were found.
        haveAction = true;

    }


    /**
     * The setters never change this flag; only setData does.
     */
    public boolean isHaveAction() {
        return haveAction;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
