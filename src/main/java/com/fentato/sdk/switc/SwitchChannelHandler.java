/*
 * Static helpers that keep channel-switch settings in the private SharedPreferences file named by
 * SWITCH_CHANNEL: a boolean flag, the three TYParam strings and two agent ids. Each getter reads
 * straight from that file and returns an empty string for a key never written, and each setter
 * writes with apply(). The two agent setters also copy the value into TRCore's static fields.
 * TYInit depends on set_switch_tyy and set_tyy_param having run earlier to get a stored
 * configuration rather than empty strings.
 */
package com.fentato.sdk.switc;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sdk.tysdk.bean.TYParam;
import com.fentato.sdk.TYRL;
import com.fentato.sdk.core.TRCore;

public class SwitchChannelHandler {
    private final static String TAG = "SwitchChannelHandler";
    public static final String SWITCH_CHANNEL = "switch_channel";
    public static final String IS_SWITCH = "is_switch";
    /**
     * Key names inside the SWITCH_CHANNEL file; renaming any of them leaves values already stored
     * under the old name unreadable.
     */
    private static final String TY_APPID = "ty_appid";
    private static final String TY_CLIENTID = "ty_clientid";
    private static final String TY_CLIENTKEY = "ty_clientkey";
    private static final String AGENT_ID = "agent_id";
    private static final String AGENT_APP_ID = "agent_app_id";


    public static boolean get_switch_tyy(Context context) {
        // Returns false until set_switch_tyy has stored true.
        SharedPreferences sp = context.getSharedPreferences(SWITCH_CHANNEL, Context.MODE_PRIVATE);
        boolean isSwitch = sp.getBoolean(IS_SWITCH, false);
        Log.e(TAG, "switch tyy " + isSwitch);
        return isSwitch;
    }

    public static void set_switch_tyy(Context context, boolean swit) {
        Log.e(TAG, "set switch tyy " + swit);
        SharedPreferences sp = context.getSharedPreferences(SWITCH_CHANNEL, Context.MODE_PRIVATE);
        sp.edit().putBoolean(IS_SWITCH, swit).apply();
    }

    /**
     * Builds a new TYParam from the three stored strings; if set_tyy_param has never run, all
     * three fields come back as empty strings, not null.
     */
    public static TYParam get_tyy_param(Context context) {
        TYParam mTyParam = new TYParam();
        SharedPreferences sp = context.getSharedPreferences(SWITCH_CHANNEL, Context.MODE_PRIVATE);
        mTyParam.TY_APPID = sp.getString(TY_APPID, "");
        mTyParam.TY_CLIENTID = sp.getString(TY_CLIENTID, "");
        mTyParam.TY_CLIENTKEY = sp.getString(TY_CLIENTKEY, "");
        TYRL.e("get_tyy_param", mTyParam.toString());
        return mTyParam;
    }

    /**
     * Updates TRCore.agent_id as well as the stored value; get_tyy_agentid reads only the stored
     * copy and never touches TRCore.
     */
    public static void set_tyy_agentid(Context context, String ty_appid) {
        TYRL.e("set_tyy_agentid", ty_appid);
        TRCore.agent_id = ty_appid;
        SharedPreferences sp = context.getSharedPreferences(SWITCH_CHANNEL, Context.MODE_PRIVATE);
        sp.edit().putString(AGENT_ID, ty_appid).apply();
    }

    public static String get_tyy_agentid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SWITCH_CHANNEL, Context.MODE_PRIVATE);
        String agentId = sp.getString(AGENT_ID, "");
        TYRL.e("get_tyy_agentid", agentId);
        return agentId;
    }

    /**
     * Like set_tyy_agentid, this writes both TRCore.agent_app_id and the stored copy that
     * get_tyy_agent_app_id reads.
     */
    public static void set_tyy_agent_app_id(Context context, String agent_app_id) {
        TYRL.e("set_tyy_agent_app_id", agent_app_id);
        TRCore.agent_app_id = agent_app_id;
        SharedPreferences sp = context.getSharedPreferences(SWITCH_CHANNEL, Context.MODE_PRIVATE);
        sp.edit().putString(AGENT_APP_ID, agent_app_id).apply();
    }

    public static String get_tyy_agent_app_id(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SWITCH_CHANNEL, Context.MODE_PRIVATE);
        String agentAppId = sp.getString(AGENT_APP_ID, "");
        TYRL.e("get_tyy_agent_app_id", agentAppId);
        return agentAppId;
    }

    /**
     * Each field goes out in its own edit().apply(); because apply() updates the in-memory
     * preferences at once, a get_tyy_param call right after this one already sees all three
     * values.
     */
    public static void set_tyy_param(Context context, TYParam mTyParam) {
        TYRL.e("set_tyy_param", mTyParam.toString());
        String ty_appid = mTyParam.TY_APPID;
        String ty_clientid = mTyParam.TY_CLIENTID;
        String ty_clientkey = mTyParam.TY_CLIENTKEY;
        SharedPreferences sp = context.getSharedPreferences(SWITCH_CHANNEL, Context.MODE_PRIVATE);
        sp.edit().putString(TY_APPID, ty_appid).apply();
        sp.edit().putString(TY_CLIENTID, ty_clientid).apply();
        sp.edit().putString(TY_CLIENTKEY, ty_clientkey).apply();
    }

}
