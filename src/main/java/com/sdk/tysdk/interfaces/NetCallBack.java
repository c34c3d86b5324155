/*
 * Untyped result pair used by NetHandler, where each method takes its own T at the call site.
 */
package com.sdk.tysdk.interfaces;

public interface NetCallBack {
    <T> void onInitSuccess(T result);

    <T> void onInitFail(T result);
}
