/*
 * Game-facing listener in which init, login and pay changes each arrive with an int code,
 * alongside account-switch and logout events.
 */
package com.fentato.sdk.cb;

import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.bean.TYRPayBean;

public interface TYRSDKListener {
    void onSwitchAccount(TYRLoginBean tyrLoginBean);

    void onInitChange(int code, String msg);

    void onLoginChange(int code, TYRLoginBean tyrLoginBean);

    void onPayResult(int code, TYRPayBean tyrPayBean);

    void onLogout();
}
