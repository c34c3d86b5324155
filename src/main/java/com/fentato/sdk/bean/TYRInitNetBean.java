/*
 * Parses an initialization response. The superclass constructor first takes any messageinfo
 * dialog, and then this constructor parses the same string again. An optional "app_init" object
 * supplies three platform credentials, copied into a new TYParam, plus two agent ids. Top-level
 * keys supply a download url and integer values for updatting, login, pay and two show times. Each
 * top-level key is read on its own, so a missing or mistyped key leaves only that field at its
 * default.
 */
package com.fentato.sdk.bean;

import com.sdk.tysdk.bean.TYParam;
import com.fentato.sdk.TYRL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器回调解析
 */
public class TYRInitNetBean extends TYRBean {


    private String downurl = "";
    /**
     * The int fields stay 0 when their key is missing or cannot be read as a number.
     */
    private int updatting = 0;
    private int login = 0;
    private int pay = 0;
    private int usernameshowtime = 0;
    private int mobileshowtime = 0;

    public int getUsernameshowtime() {
        return usernameshowtime;
    }

    public void setUsernameshowtime(int usernameshowtime) {
        this.usernameshowtime = usernameshowtime;
    }

    public int getMobileshowtime() {
        return mobileshowtime;
    }

    public void setMobileshowtime(int mobileshowtime) {
        this.mobileshowtime = mobileshowtime;
    }

    //agent_id;agent_app_id;
    private String agent_id = "";
    private String agent_app_id = "";

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgent_app_id() {
        return agent_app_id;
    }

    public void setAgent_app_id(String agent_app_id) {
        this.agent_app_id = agent_app_id;
    }

    public TYParam getParam_tyy() {
        return mParam_tyy;
    }

    public void setParam_tyy(TYParam param_tyy) {
        mParam_tyy = param_tyy;
    }

    //接口返回的平台参数
    private TYParam mParam_tyy;


    public TYRInitNetBean(String s) {
        super(s);

        JSONObject jsonObject = null;
        try {
            // Non-JSON text makes the JSONObject constructor throw. The exception is printed and
            // jsonObject stays null.
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            // optJSONObject returns null when "app_init" is absent or is not an object. In that
            // case the agent ids stay "" and mParam_tyy stays null.
            JSONObject appInit = jsonObject.optJSONObject("app_init");

            if (appInit != null) {
                TYParam tyParam = new TYParam();
                // optString gives "" for a missing key, so a partial app_init still produces a
                // TYParam, with empty entries for the absent credentials.
                String ty_appid = appInit.optString("ty_appid");
                String ty_clientid = appInit.optString("ty_clientid");
                String ty_clientkey = appInit.optString("ty_clientkey");
                String agent_id = appInit.optString("agent_id");
                String agent_app_id = appInit.optString("agent_app_id");
                tyParam.TY_CLIENTKEY = ty_clientkey;
                tyParam.TY_CLIENTID = ty_clientid;
                tyParam.TY_APPID = ty_appid;
                mParam_tyy = tyParam;

                this.agent_id = agent_id;
                this.agent_app_id = agent_app_id;
                // These lines go through TYRL, so they appear only when TYRUtils.isOutPutLog()
                // returns true.
                TYRL.e("951357 tyy ",tyParam.toString());
                TYRL.e("951357 agent_id ",agent_id+"");
                TYRL.e("951357 agent_app_id ",agent_app_id+"");


            }
        }
        // Text that is not JSON keeps every default.
        if (jsonObject == null) return;

        try {
            // getString fails only when the key is missing. getInt below also accepts numeric
            // strings such as "1" but throws on other text. Each failure is printed and leaves
            // that field at its default.
            this.downurl = jsonObject.getString("downurl");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            this.updatting = jsonObject.getInt("updatting");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.login = jsonObject.getInt("login");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.pay = jsonObject.getInt("pay");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.usernameshowtime = jsonObject.getInt("usernameshowtime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.mobileshowtime = jsonObject.getInt("mobileshowtime");
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    public int getUpdatting() {
        return updatting;
    }

    public void setUpdatting(int updatting) {
        this.updatting = updatting;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }


    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

}
