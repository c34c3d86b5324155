/*
 * Has one method per outcome of a platform request. TYHttp calls exactly one of them for each
 * request, chosen by transport failure, empty body, invalid JSON or the reply's code field.
 * afterParse is not called by TYHttp.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;

/**
 * 平台请求的结果
 */
public interface onNetListener {
    void getSuccess(String jsonData);

    void getError(OnetError error);

    void parseError();

    void getNull();

    void afterParse(OnetBean tokenBean);

    void needLoginOverdue(OnetError error);

    void interfaceOverdue(OnetError error);

    void needBindPhone(OnetError error);
}
