/*
 * Runnable that reports a successful login to the listener, with a new empty RealNameInfo, and
 * then finishes the given Activity.
 */
package com.sdk.tysdk.run;

import android.app.Activity;

import com.sdk.tysdk.bean.LoginSucParam;
import com.sdk.tysdk.bean.RealNameInfo;
import com.sdk.tysdk.interfaces.OnLoginListener;

/**
 * 登录成功：把参数交给游戏，关闭登录界面
 */
public class LoginedRun implements Runnable {
    private final Activity mActivity;
    private final LoginSucParam mParam;
    private final OnLoginListener mListener;

    public LoginedRun(Activity activity, LoginSucParam param, OnLoginListener listener) {
        mActivity = activity;
        mParam = param;
        mListener = listener;
    }

    @Override
    public void run() {
        // A null listener skips the report, but the activity is still finished.
        if (mListener != null) {
            mListener.loginSuccess(mParam, new RealNameInfo());
        }
        mActivity.finish();
    }
}
