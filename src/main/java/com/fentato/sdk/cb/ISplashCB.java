/*
 * Two hooks, before and after content is set on an Activity, each returning a long.
 */
package com.fentato.sdk.cb;

import android.app.Activity;

public interface ISplashCB extends ITYR {
	long onSetContentBefore(Activity activity, Object data);
	long onSetContentAfter(Activity activity, Object data);
}
