/*
 * Generic network result: onSuc gets the result bean, and onFail gets a message and an int code.
 */
package com.fentato.sdk.cb;

/**
 * @Description 通用网络请求回调
 */
public interface NetCB<T> {
    void onSuc(T bean);

    void onFail(String msg, int code);
}
