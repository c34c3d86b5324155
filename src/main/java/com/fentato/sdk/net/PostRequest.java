/*
 * An HttpRequest that carries a form string as its UTF-8 body and forwards the outcome to a
 * TYRNetCallBack; with a null listener the outcome is dropped.
 */
package com.fentato.sdk.net;

import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;
import com.fentato.sdk.net.request.HttpRequest;
import com.fentato.sdk.net.utils.NetTextUtils;

public class PostRequest extends HttpRequest {
    private TYRNetCallBack listener;

    public PostRequest(String url, String para, TYRNetCallBack listener) {
        super(url);
        // The inherited data field holds the encoded body bytes for this request.
        this.data = NetTextUtils.getBytesUTF8(para);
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
