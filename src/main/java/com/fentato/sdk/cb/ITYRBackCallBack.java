/*
 * Passed into onKeyDown, it offers a game-side exit and a channel-side exit.
 */
package com.fentato.sdk.cb;

/**
 * @Description 退出回调：游戏可以进行退出或者进行渠道回退
 */
public interface ITYRBackCallBack {
    void onGameExcit();
    void onChannelExcit();
}
