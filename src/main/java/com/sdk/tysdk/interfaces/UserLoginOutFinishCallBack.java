/*
 * Called on logout; the implementer returns an Activity from LoginOut.
 */
package com.sdk.tysdk.interfaces;

import android.app.Activity;

public interface UserLoginOutFinishCallBack {
    Activity LoginOut();
}
