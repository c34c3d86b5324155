/*
 * Runnable that holds an activity and relase_token and, only when run is called, passes both to
 * TYRBindUserAct.launchBindUser, so the launch can happen later than construction.
 */
package com.fentato.sdk.run;

import android.app.Activity;

import com.fentato.sdk.core.TYRBindUserAct;

public class BindUserR implements Runnable{
    private String relase_token;
    private Activity mActivity;

    public BindUserR(String relase_token,Activity activity) {
        this.relase_token = relase_token;
        this.mActivity = activity;
    }
    @Override
    public void run() {
        TYRBindUserAct.launchBindUser(mActivity,relase_token);
    }
}
