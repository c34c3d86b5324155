/*
 * Initializes the platform SDK through TYFactory.getTYApi().initSDK after choosing where its three
 * TYParam values come from. If the stored switch flag is true they are read from
 * SwitchChannelHandler's preferences, otherwise from the JSON that TYRSDK.getSubSdkParam returns.
 * Only success is reported back, through TYRSDK.setInitResult.
 */
package com.fentato.sdk.tyb;

import android.app.Activity;
import android.util.Log;

import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.bean.TYParam;
import com.sdk.tysdk.interfaces.InitSDKListener;
import com.fentato.sdk.TYRL;
import com.fentato.sdk.bean.TYRInitResult;
import com.fentato.sdk.cb.IInitCB;
import com.fentato.sdk.core.TYRSDK;
import com.fentato.sdk.switc.SwitchChannelHandler;

import org.json.JSONObject;

public class TYInit implements IInitCB {
    private static final String TAG = "TYInit_neibu";
    private Activity mActivity;

    public TYInit(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCall(TYRInitResult initResult) {
        boolean switch_tyy = SwitchChannelHandler.get_switch_tyy(mActivity);
        TYParam mTyParam = new TYParam();
        if (switch_tyy) {
            mTyParam = SwitchChannelHandler.get_tyy_param(mActivity);
            Log.e(TAG, "onCall: switch tyy sdk");
        } else {
            JSONObject subSdkParam = TYRSDK.getSubSdkParam();
            // optString yields an empty string for a missing key, so an absent TY_APPID,
            // TY_CLIENTID or TY_CLIENTKEY reaches initSDK as empty rather than null.
            String ty_appid = subSdkParam.optString("TY_APPID");
            String ty_clientid = subSdkParam.optString("TY_CLIENTID");
            String ty_clientkey = subSdkParam.optString("TY_CLIENTKEY");
            mTyParam.TY_APPID = ty_appid;
            mTyParam.TY_CLIENTID = ty_clientid;
            mTyParam.TY_CLIENTKEY = ty_clientkey;
            Log.e(TAG, "onCall: no switch tyy sdk");
        }
        TYRL.e(TAG, mTyParam.toString());

        TYFactory.getTYApi().initSDK(mActivity, mTyParam, false, new InitSDKListener() {

            // setInitResult is called from here only on success; nothing in this class reports a
            // failed init.
            @Override
            public void onSuccess() {
                TYRSDK.getInstance().setInitResult(true, "初始化成功");
            }

        });

    }
}
