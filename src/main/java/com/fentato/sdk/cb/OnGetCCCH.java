package com.fentato.sdk.cb;

public interface OnGetCCCH {
    void get(String callHandler);

    void allNone();
}
