/*
 * Starts the platform login and turns its result into a TYRSDK.setLoginResult call. On success it
 * shows the float view, sets the server id to an empty string and passes a TYRLoginBean with the
 * member id, user token and a JSON copy of both. On error it reports failure with no bean, and a
 * platform logout request makes the platform exit.
 */
package com.fentato.sdk.tyb;

import android.app.Activity;

import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.LoginSucParam;
import com.sdk.tysdk.bean.RealNameInfo;
import com.sdk.tysdk.interfaces.NeedLogoutCallBack;
import com.sdk.tysdk.interfaces.OnLoginListener;
import com.fentato.sdk.TYRUtils;
import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.bean.TYRLoginResult;
import com.fentato.sdk.cb.ILoginCB;
import com.fentato.sdk.core.TYRSDK;

import java.util.HashMap;
import java.util.Map;

public class TYLogin implements ILoginCB {
    private Activity mActivity;

    public TYLogin(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCall(final TYRLoginResult loginResult) {
        TYFactory.getTYApi().Login(mActivity, new OnLoginListener() {
            @Override
            public void loginSuccess(LoginSucParam logincallback, RealNameInfo realNameInfo) {
                TYFactory.getTYApi().showFloatView(mActivity);
                TYFactory.getTYApi().setServerID("");
                TYRLoginBean tyrLoginBean = new TYRLoginBean();
                tyrLoginBean.setsID(logincallback.mem_id);
                tyrLoginBean.setToken(logincallback.user_token);
                // The + "" turns a null mem_id or user_token into the text "null", so map2Jsonzy
                // always gets two non-null strings.
                Map<String, String> rawParams = new HashMap<String, String>();
                rawParams.put("mem_id", logincallback.mem_id + "");
                rawParams.put("user_token", logincallback.user_token + "");
                String rawJson = TYRUtils.map2Jsonzy(rawParams);
                tyrLoginBean.setRawJson(rawJson);
                TYRSDK.getInstance().setLoginResult(true, tyrLoginBean);
            }

            @Override
            public void loginError(ErrorMsg errorMsg) {
                // The ErrorMsg is dropped; TYRSDK receives only false and a null bean.
                TYRSDK.getInstance().setLoginResult(false, null);
            }
        }, new NeedLogoutCallBack() {

            // Called when the platform requires a logout; the response is to exit on the same
            // activity that started the login.
            @Override
            public void onLoginOut() {
                TYFactory.getTYApi().exit(mActivity);
            }
        });

    }
}
