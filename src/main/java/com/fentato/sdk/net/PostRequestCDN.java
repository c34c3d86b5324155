/*
 * An HttpRequest with no body that reports isCDN as true, forwarding success or failure to its
 * listener; a null listener drops the outcome.
 */
package com.fentato.sdk.net;

import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;
import com.fentato.sdk.net.request.HttpRequest;

public class PostRequestCDN extends HttpRequest {
    private TYRNetCallBack listener;

    @Override
    public boolean isCDN() {
        return true;
    }

    public PostRequestCDN(String url, TYRNetCallBack listener) {
        super(url);
        // A null body distinguishes this from PostRequest, which always sets encoded form bytes.
        this.data = null;
        this.listener = listener;
    }

    @Override
    public void onSucces(TYRResult result) {
        if (listener != null) {
            listener.onSucces(result);
        }
    }

    @Override
    public void onFail(TYRError error) {
        if (listener != null) {
            listener.onFail(error);
        }
    }
}
