/*
 * Role data in two forms. The no-argument constructor leaves every String null for the game to
 * fill through setters. The String constructor parses server JSON and leaves every field at least
 * "". The type field records which kind of upload this is and starts as UNDEFINED.
 */
package com.fentato.sdk.bean;

import com.fentato.sdk.constan.UserUploadType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色信息：游戏上传的，以及服务器返回的
 */
public class TYRUploadInfo {
    /**
     * The String constructor doesn't touch this, so parsed objects stay UNDEFINED until setType is
     * called.
     */
    private UserUploadType type = UserUploadType.UNDEFINED;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String zoneid;
    private String zonename;
    private String balance;
    private String vip;
    private String partyname;
    private String attach;
    private String roleCreateTime;
    private String roleLevelUpTime;

    public TYRUploadInfo() {
    }

    /**
     * 解析服务器返回的角色信息，缺少的字段为 ""
     */
    public TYRUploadInfo(String data) {
        JSONObject o;
        try {
            o = new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            o = new JSONObject();
        }
        roleid = o.optString("roleid");
        rolename = o.optString("rolename");
        rolelevel = o.optString("rolelevel");
        zoneid = o.optString("zoneid");
        zonename = o.optString("zonename");
        balance = o.optString("balance");
        vip = o.optString("vip");
        partyname = o.optString("partyname");
        attach = o.optString("attach");
        // The JSON keys "rolectime" and "rolelevelimtime" differ from the field names; these two
        // fields have getters but no setters.
        roleCreateTime = o.optString("rolectime");
        roleLevelUpTime = o.optString("rolelevelimtime");
    }

    public UserUploadType getType() {
        return type;
    }

    public void setType(UserUploadType type) {
        this.type = type;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getZonename() {
        return zonename;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    @Override
    public String toString() {
        // The two time fields are not included in this text.
        return "TYRUploadInfo{type=" + type + ", roleid='" + roleid + "', rolename='" + rolename + "', rolelevel='"
            + rolelevel + "', zoneid='" + zoneid + "', zonename='" + zonename + "', balance='" + balance
            + "', vip='" + vip + "', partyname='" + partyname + "', attach='" + attach + "'}";
    }
}
