/*
 * Callback with two outcomes: a base URL string through get, or the no-argument allNone.
 */
package com.fentato.sdk.cb;

public interface OnGetCCCH {
    void get(String baseUrl);

    void allNone();
}
