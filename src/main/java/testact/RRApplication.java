/*
 * Application for the demo game. It forwards four lifecycle callbacks to the TYRSDK singleton,
 * each after the framework's own handling.
 */
package testact;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.fentato.sdk.core.TYRSDK;

/**
 * 演示游戏的 Application：把生命周期交给 TYRSDK
 */
public class RRApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext is the earliest application callback, so the SDK sees the base context
        // before onCreate runs.
        TYRSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TYRSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TYRSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, never on production devices, so
        // the SDK cannot count on this call.
        TYRSDK.getInstance().onTerminate(this);
    }
}
