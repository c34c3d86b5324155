/*
 * Login result for the game: success brings the login parameters and real-name info, and failure
 * brings an ErrorMsg.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.LoginSucParam;
import com.sdk.tysdk.bean.RealNameInfo;

public interface OnLoginListener {
    void loginSuccess(LoginSucParam logincallback, RealNameInfo realNameInfo);

    void loginError(ErrorMsg errorMsg);
}
