/*
 * Wraps Android logging behind two public static switches. isdebug gates e, d and i, which put
 * "tysdk:" in front of the message. pugLog gates e_, which logs under the fixed tag "tysdktest".
 */
package com.sdk.tysdk.utils;

import android.util.Log;

public final class LG {

    public static boolean isdebug = false;

    public static boolean pugLog = false;

    /**
     * Throwing here makes every attempt to create an instance fail, so the class is used only
     * through its static members.
     */
    private LG() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void e(String TAG, String msg) {
        if (isdebug) {
            Log.e(TAG, "tysdk:" + msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (isdebug) {
            Log.d(TAG, "tysdk:" + msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (isdebug) {
            Log.i(TAG, "tysdk:" + msg);
        }
    }

    public static void e_(String s) {
        if (pugLog) {
            Log.e("tysdktest", s + "");
        }
    }


}
