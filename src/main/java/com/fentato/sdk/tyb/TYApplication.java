/*
 * Application hook whose only effect is to register an activity listener with TYRSDK during
 * onCreate. That listener ties the platform float view to the activity being in front, sends a
 * game logout through the platform logout before TYRSDK.setLogout, and turns a forwarded key press
 * into the platform's LogOut flow. All other application and activity callbacks here are empty.
 */
package com.fentato.sdk.tyb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;
import com.fentato.sdk.bean.TYRABean;
import com.fentato.sdk.cb.IApplicationCB;
import com.fentato.sdk.cb.IOtherCB;
import com.fentato.sdk.cb.ITYRBackCallBack;
import com.fentato.sdk.core.TYRSDK;

public class TYApplication implements IApplicationCB {
    private Context mContext;

    public TYApplication(Context context) {
        this.mContext = context;
    }

    /**
     * This, onConfigurationChanged and onTerminate are empty, so registering the listener in
     * onCreate is all this class does.
     */
    @Override
    public void onAttachBaseContext(Context base, Application application) {
    }

    @Override
    public void onCreate(Application application) {
        // Every hook below runs for activity events that TYRSDK forwards to this listener.
        // The listener is also the IOtherCB that TYRSDK.setGameLogOut looks for.
        TYRSDK.getInstance().setIActivityListener(new IOtherCB() {

            @Override
            public void onGameLogout(TYRABean logoutparam) {
                // 游戏注销账号：先注销平台用户，再通知游戏
                TYFactory.getTYApi().logout(TYRSDK.getInstance().getActivity());
                TYRSDK.getInstance().setLogout();
            }

            // This and the other empty hooks receive forwarded events but do nothing; only
            // onGameLogout, onStart, onResume, onPause and onKeyDown call TYFactory.getTYApi().
            @Override
            public void onCreate(Activity activity) {

            }

            @Override
            public void onStart(Activity activity) {
                // The float view is shown on onStart and onResume and removed on onPause, so it
                // appears only while the activity is in front.
                TYFactory.getTYApi().showFloatView(activity);
            }

            @Override
            public void onResume(Activity activity) {
                TYFactory.getTYApi().showFloatView(activity);
            }

            @Override
            public void onPause(Activity activity) {
                TYFactory.getTYApi().removeFloatView(activity);
            }

            @Override
            public void onStop(Activity activity) {

            }

            @Override
            public void onDestroy(Activity activity) {

            }

            @Override
            public void onRestart(Activity activity) {

            }

            @Override
            public void onNewIntent(Intent intent, Activity activity) {

            }

            // Back handling is empty here; the exit flow runs through onKeyDown instead.
            @Override
            public void onBackPressed(Activity activity) {

            }

            // TYRSDK hands on only the first back press. Returning true reports the key as consumed.
            @Override
            public boolean onKeyDown(final Activity activity, int keyCode, KeyEvent event, final ITYRBackCallBack ityrBackCallBack) {
                // keyCode and event are not inspected, so every forwarded call starts the platform
                // LogOut; ityrBackCallBack.onChannelExcit runs only when the platform calls
                // LoginOut, and the activity returned there goes back to the platform.
                TYFactory.getTYApi().LogOut(activity, new UserLoginOutFinishCallBack() {
                    @Override
                    public Activity LoginOut() {
                        ityrBackCallBack.onChannelExcit();
                        return activity;
                    }
                });
                return true;
            }

            @Override
            public void onAttachedToWindow(Activity activity) {

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {

            }

            @Override
            public void onRestoreInstanceState(Bundle savedInstanceState, Activity activity) {

            }

            @Override
            public void onSaveInstanceState(Bundle paramBundle, Activity activity) {

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig, Activity activity) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Application application) {
    }

    @Override
    public void onTerminate(Application application) {
    }
}
