/*
 * Base fragment that, on every configuration change, tells subclasses whether the activity is now
 * landscape, as AppUtils.isLand decides.
 */
package com.sdk.tysdk.fragment;

import android.app.Fragment;
import android.content.res.Configuration;

import com.sdk.tysdk.utils.AppUtils;

/**
 * 平台页面的基类：横竖屏变化时通知子类
 */
public abstract class NewBaseF extends Fragment {

    abstract void onScreenOrientationChange(boolean isLand);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super, and fires on any configuration change the fragment receives, not only
        // on rotation.
        onScreenOrientationChange(AppUtils.isLand(getActivity()));
    }
}
