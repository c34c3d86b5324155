/*
 * Adds a game-logout hook, taking a TYRABean, to the full Activity hook set.
 */
package com.fentato.sdk.cb;

import com.fentato.sdk.bean.TYRABean;

/**
 * @Description 包含了Activity的生命周期
 */
public interface IOtherCB extends IActivityListener{

    void onGameLogout(TYRABean logoutparam);
}
