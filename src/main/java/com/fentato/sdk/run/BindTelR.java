/*
 * Runnable that holds an activity and relase_token and, only when run is called, passes both to
 * TYRBindTelAct.launchBindTel, so the launch can happen later than construction.
 */
package com.fentato.sdk.run;

import android.app.Activity;

import com.fentato.sdk.core.TYRBindTelAct;

public class BindTelR implements Runnable{
    private String relase_token;
    private Activity mActivity;

    public BindTelR(String relase_token,Activity activity) {
        this.relase_token = relase_token;
        this.mActivity = activity;
    }
    @Override
    public void run() {
        TYRBindTelAct.launchBindTel(mActivity,relase_token);
    }
}
