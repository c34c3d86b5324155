/*
 * A lazily created singleton fetches one string from the CDN addresses listed by TYRURL. It tries
 * each address in order until one succeeds. The latest non-empty result is cached and handed to
 * one registered OnGetCCCH callback, and get() returns that cached value. Because setCB replays
 * any cached value at once, a callback can be registered before or after the fetch completes.
 */
package com.fentato.sdk.net;

import android.text.TextUtils;

import com.fentato.sdk.TYRL;
import com.fentato.sdk.cb.OnGetCCCH;
import com.fentato.sdk.net.bean.TYRError;
import com.fentato.sdk.net.bean.TYRResult;

import java.util.ArrayList;
import java.util.List;

public class CCCH {
    private static CCCH sCCCH;
    /**
     * Holds at most one entry, because it is cleared before every add.
     */
    private List<String> mList = new ArrayList<>();
    private OnGetCCCH onGetCCCH;

    private CCCH() {
    }

    public static CCCH getCCCH() {
        if (sCCCH == null) {
            sCCCH = new CCCH();
        }
        return sCCCH;
    }

    public CCCH request() {
        requestFrom(0);
        return this;
    }

    public CCCH request(OnGetCCCH onGetCCCH) {
        setCB(onGetCCCH);
        requestFrom(0);
        return this;
    }

    /**
     * Replaces the previous callback. If a value is already cached, the new callback receives it
     * at once, so request(cb) can deliver twice: first the cached value, then the refetched one.
     */
    public void setCB(OnGetCCCH onGetCCCH) {
        this.onGetCCCH = onGetCCCH;
        if (mList != null && mList.size() > 0) {
            String s = mList.get(0);
            if (onGetCCCH != null) {
                onGetCCCH.get(s);
            }
        }
    }

    //如果存在多个CDN地址的话 失败时依次请求下一个
    private void requestFrom(final int index) {
        final int nextIndex = index + 1;
        // The address list is read again on every attempt rather than kept between retries.
        List<String> strings = TYRURL.获得CDN请求地址();
        int size = strings.size();
        if (size > 0) {
            // Example: with two addresses that both fail, requestFrom(0) and then requestFrom(1)
            // each run, and requestFrom(2) reports allNone and stops.
            if (index >= size) {
                if (onGetCCCH != null) {
                    onGetCCCH.allNone();
                }
                return;
            }
            String url = strings.get(index);
            TYRNetHandler.doCDN(url, new TYRNetCallBack() {
                @Override
                public void onSucces(TYRResult tyrResult) {
                    // A success with a null result or empty data changes neither the cache nor the
                    // callback, and the next address is not tried.
                    if (tyrResult != null) {
                        String data = tyrResult.getData();
                        if (!TextUtils.isEmpty(data)) {
                            mList.clear();
                            mList.add(data);
                            if (onGetCCCH != null) {
                                onGetCCCH.get(data);
                            }
                        }
                        TYRL.e("CDN请求成功", tyrResult.getData() + "  " + nextIndex);
                    }
                }

                @Override
                public void onFail(TYRError tyrError) {
                    TYRL.e("CDN请求失败", tyrError.getMsg() + "  " + nextIndex);
                    // Each failure moves on to the next index through the callback chain.
                    requestFrom(nextIndex);
                }
            });
        } else {
            if (onGetCCCH != null) {
                onGetCCCH.allNone();
            }
        }
    }

    /**
     * Returns "" until a fetch has succeeded.
     */
    public String get() {
        if (mList != null && mList.size() > 0) {
            return mList.get(0);
        }
        return "";
    }
}
