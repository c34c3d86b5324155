/*
 * Abstract callback that takes a status code with either response content or an error message.
 */
package com.fentato.sdk.net.request;

public abstract class HTTPRequestHandler {
    public abstract void onSuccess(int statusCode, String content);

    public abstract void onFailure(int statusCode, String error_msg);
}
