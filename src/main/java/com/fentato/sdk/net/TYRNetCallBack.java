/*
 * Receives either a TYRResult on success or a TYRError on failure.
 */
package com.fentato.sdk.net;

import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;

public interface TYRNetCallBack {
    void onSucces(TYRResult result);

    void onFail(TYRError error);
}
