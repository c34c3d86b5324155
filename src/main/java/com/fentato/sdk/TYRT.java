/*
 * Shows short toasts and keeps the toast work on the main thread. show and show_e compare the
 * calling looper with the main looper and log the text through TYRL. They then either call
 * showToast directly or post it to a Handler bound to the main looper. show_e also checks the
 * package-visible static flag showErrors first. getStatusBarHeight reads a framework dimension by
 * reflection and returns 0 whenever that lookup fails.
 */
package com.fentato.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Field;

public class TYRT {
     static boolean showErrors = true;

    /**
     * Same as show, but silenced when showErrors is false. A null context shows nothing and logs nothing.
     */
    public static final void show_e(final Context context, final String s) {
        if (!showErrors) return;
        if (context == null) return;
        // A Toast must be built on a thread with a Looper. Posting to the main looper lets
        // background callers use this method, but the log line is still written on the calling
        // thread before the post.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TYRL.e("tysdk_show_nomain_e", s + "");
            // post to the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {


                @Override
                public void run() {
                    showToast(context, s);
                }
            });
        } else {
            TYRL.e("tysdk_show_e", s + "");
            showToast(context, s);
        }

    }


    public static final void show(final Context context, final String s) {
        if (context == null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TYRL.e("tysdk_show_nomain", s + "");
            // post to the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {


                @Override
                public void run() {
                    showToast(context, s);
                }
            });
        } else {
            TYRL.e("tysdk_show", s + "");
            showToast(context, s);
        }

    }

    private static void showToast(Context context, String s) {
        // The text is wrapped in angle brackets with spaces, so "saved" shows as "< saved >" and a
        // null s shows as "< null >".
        Toast mToast = Toast.makeText(context, "< " + s + " >", Toast.LENGTH_SHORT);
        mToast.show();

    }

    private static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            // The int resource id is read from the internal R$dimen class by reflection and then
            // resolved to pixels. Any exception along the way is printed, and sbar keeps 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }
}
