/*
 * Copies role and zone details from a TYRUploadInfo into a string-valued map and passes it, with
 * the activity given at construction, to the platform's setInfo.
 */
package com.fentato.sdk.tyb;

import android.app.Activity;

import com.sdk.tysdk.TYFactory;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.cb.ISubmitCB;

import java.util.HashMap;

public class TYSubmit implements ISubmitCB {
    private Activity mActivity;

    public TYSubmit(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCall(TYRUploadInfo uploadInfo) {
        // Every value is turned into a string with + "": a level of 5 becomes "5", and a null
        // field becomes the text "null".
        HashMap<String, Object> map = new HashMap<>();
        map.put("roleid", uploadInfo.getRoleid() + ""); //当前角色的ID
        map.put("rolename", uploadInfo.getRolename() + ""); //角色名称
        map.put("rolelevel", uploadInfo.getRolelevel() + ""); //角色等级
        map.put("zoneid", uploadInfo.getZoneid() + ""); //当前所在的区服id
        map.put("zonename", uploadInfo.getZonename() + ""); //当前所在的区服name
        map.put("balance", uploadInfo.getBalance() + ""); //角色余额
        map.put("vip", uploadInfo.getVip() + ""); //当前的vip等级
        map.put("partyname", uploadInfo.getPartyname() + ""); //当前角色帮派名字
        map.put("rolectime", uploadInfo.getRoleCreateTime() + ""); //角色创建时间
        map.put("rolelevelimtime", uploadInfo.getRoleLevelUpTime() + ""); //角色等级提升时间
        TYFactory.getTYApi().setInfo(mActivity, map);

    }
}
