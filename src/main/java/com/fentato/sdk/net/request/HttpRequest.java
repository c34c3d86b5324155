/*
 * Describes one request and turns its raw response into onSucces or onFail. Subclasses supply the
 * URL and optional body, and may override isCDN. HTTPServer.doRequest calls the package-private
 * handler on the main thread, which applies the JSON envelope rules before calling the subclass.
 */
package com.fentato.sdk.net.request;

import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次请求：data 为 null 时 GET，否则 POST 表单。
 * 服务器回复 {"code":200,"msg":"","data":...}，code 为 200 时把 data 文本交给 onSucces，否则 onFail；
 * CDN 的回复是纯文本，整段交给 onSucces。
 */
public abstract class HttpRequest {
    protected String url;
    /**
     * Set by subclasses; null means a GET.
     */
    protected byte[] data;

    public HttpRequest(String url) {
        this.url = url;
    }

    public boolean isCDN() {
        return false;
    }

    public abstract void onSucces(TYRResult result);

    public abstract void onFail(TYRError error);

    final HTTPRequestHandler handler = new HTTPRequestHandler() {
        @Override
        public void onSuccess(int statusCode, String content) {
            if (isCDN()) {
                // Leading and trailing whitespace, such as a trailing newline, is stripped from
                // CDN text.
                onSucces(new TYRResult(content.trim()));
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                // A missing code reads as 0, so a reply without one is treated as a failure.
                int code = jsonObject.optInt("code");
                if (code == TYRResult.SUCCESS) {
                    onSucces(new TYRResult(jsonObject.optString("data")));
                } else {
                    onFail(new TYRError(code, jsonObject.optString("msg")));
                }
            } catch (JSONException e) {
                // The HTTP status, 200 here, is reported along with a fixed parse-failure message.
                onFail(new TYRError(statusCode, "数据解析失败"));
            }
        }

        @Override
        public void onFailure(int statusCode, String error_msg) {
            onFail(new TYRError(statusCode, error_msg));
        }
    };
}
