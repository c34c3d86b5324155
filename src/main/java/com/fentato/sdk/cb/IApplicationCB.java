/*
 * Application-level lifecycle hooks, each passed the Application instance; extending the empty
 * ITYR marker groups it with the SDK's other callback types.
 */
package com.fentato.sdk.cb;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * @Description Application 生命周期的回调
 */
public interface IApplicationCB extends ITYR {
    void onCreate(Application application);

    void onAttachBaseContext(Context base, Application application);

    void onConfigurationChanged(Configuration newConfig, Application application);

    void onTerminate(Application application);

}
