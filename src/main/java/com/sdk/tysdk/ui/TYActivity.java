package com.sdk.tysdk.ui;

import android.app.Activity;

/**
 * 平台的界面：登录、支付、用户中心
 */
public class TYActivity extends Activity {
    public static final String PAY_PARAM = "pay_param";
    public static final String USER_CENTER = "user_center";
}
