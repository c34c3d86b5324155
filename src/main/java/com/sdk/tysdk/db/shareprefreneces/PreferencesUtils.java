/*
 * Stores boolean flags in app-private SharedPreferences across three files: quick-login
 * visibility, the float-notice and init-status flags, and a first-run marker. Every getter except
 * isFirst returns false when its flag was never saved.
 */
package com.sdk.tysdk.db.shareprefreneces;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesUtils {
    public static final String PRE_DIR = "game_pay_sdk";
    public static final String PRE_DIR_2 = "tysdk_user";
    public static final String INIT_STATUS = "INIT_STATUS";
    public static final String FLOAT_NOTICE = "IS_NOTICE";
    public static final String QUIK_LOGIN = "IS_QUIK_LOGIN";

    public static void saveisShowQuikLogin(Context context, boolean isShow) {
        SharedPreferences sp = context.getSharedPreferences(PRE_DIR_2, Context.MODE_PRIVATE);
        // commit() writes synchronously on the calling thread; its success result is ignored.
        sp.edit().putBoolean(QUIK_LOGIN, isShow).commit();
    }

    public static boolean getisShowQuikLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PRE_DIR_2, Context.MODE_PRIVATE);
        return sp.getBoolean(QUIK_LOGIN, false);
    }

    public static void savefloatnotice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PRE_DIR, Context.MODE_PRIVATE);
        // Only ever stores true; nothing here clears it, so getfolatnotice stays true once this
        // runs.
        sp.edit().putBoolean(FLOAT_NOTICE, true).commit();
    }

    public static boolean getfolatnotice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PRE_DIR, Context.MODE_PRIVATE);
        return sp.getBoolean(FLOAT_NOTICE, false);
    }

    public static void saveInitedStatus(boolean inited, Context context) {
        SharedPreferences sp = context.getSharedPreferences(PRE_DIR, Context.MODE_PRIVATE);
        sp.edit().putBoolean(INIT_STATUS, inited).commit();
    }

    public static boolean getInitStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PRE_DIR, Context.MODE_PRIVATE);
        return sp.getBoolean(INIT_STATUS, false);
    }

    public static boolean isFirst(Context context) {
        final String fileName = "yby_icon_fisrt";
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key reads as true, so only the first call per install returns true.
        boolean isfirst = sp.getBoolean("isfirst", true);
        if (isfirst)
            sp.edit().putBoolean("isfirst", false).apply();
        return isfirst;
    }
}
