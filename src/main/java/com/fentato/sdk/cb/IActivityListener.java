/*
 * Declares hooks matching Android Activity lifecycle, key, permission, state and result callbacks.
 * Each hook also receives the Activity it concerns, so one implementation can serve any host
 * Activity. There are no default bodies, so an implementer must supply every method.
 */
package com.fentato.sdk.cb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * @Description 对应Android系统提供的各个生命周期的钩子
 */
public interface IActivityListener {
	//生命周期
	void onCreate(Activity activity);

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onRestart(Activity activity);

	void onNewIntent(Intent intent, Activity activity);

	//请求返回，按返回键
	void onBackPressed(Activity activity);

	/**
	 * Unlike the other hooks, this returns a boolean and takes an ITYRBackCallBack, whose two
	 * methods separate a game-side exit from a channel-side exit.
	 */
	boolean onKeyDown(Activity activity, int keyCode, KeyEvent event, ITYRBackCallBack backCallBack);

	void onAttachedToWindow(Activity activity);

	//权限申请结果
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity);



	void onRestoreInstanceState(Bundle savedInstanceState, Activity activity);//横竖屏切换

	void onSaveInstanceState(Bundle outState, Activity activity);//切换到后台（按home键）也会走这里

	void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

	void onConfigurationChanged(Configuration newConfig, Activity activity);

}
