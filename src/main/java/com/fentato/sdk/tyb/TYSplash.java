/*
 * Splash hook whose two callbacks do no work and return 0, whatever activity or bundle they are
 * given.
 */
package com.fentato.sdk.tyb;

import android.app.Activity;

import com.fentato.sdk.cb.ISplashCB;

public class TYSplash implements ISplashCB {
    private Activity mActivity;

    public TYSplash(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public long onSetContentBefore(Activity activity, Object bundle) {
        return 0;
    }

    @Override
    public long onSetContentAfter(Activity activity, Object bundle) {
        return 0;
    }


}
