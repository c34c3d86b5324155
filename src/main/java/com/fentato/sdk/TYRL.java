/*
 * Writes error-level log lines under the fixed tag "TRLog", but only when TYRUtils.isOutPutLog()
 * returns true. The first two arguments are joined with one space.
 */
package com.fentato.sdk;

import android.util.Log;

public class TYRL {
    private static final String TAG = "TRLog";

    public static void e(String... msg) {
        boolean outPutLog = TYRUtils.isOutPutLog();
        if (!outPutLog) return;
        String s = handlMsg(msg);
        Log.e(TAG, s);
    }

    /**
     * A missing first or second argument becomes "", so e("x") logs "x " and e() logs a single
     * space. Arguments past the second are dropped, and a null element prints as "null".
     */
    private static String handlMsg(String... msg) {
        String tag = "";
        String msg_ = "";
        if (msg != null && msg.length >= 1) {
            tag = msg[0] + "";
        }


        if (msg != null && msg.length >= 2) {
            msg_ = msg[1] + "";
        }

        String s = tag + " " + msg_;

        return s;
    }
}
