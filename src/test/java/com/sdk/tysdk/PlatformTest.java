/*
 * Runs the demo game against the platform layer. It covers init filling TYAppService's app id and
 * ad list, the float view appearing when the game screen resumes and vanishing on pause, role data
 * reaching the server, and logout clearing the token. It also covers the back key choosing between
 * the platform's exit dialog and the game's own, and a role submit before login ending the game.
 * The tests read and reset static fields in TYAppService, TYSDKManager and TYRSDK, which outlive
 * any single activity.
 */
package com.sdk.tysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.fentato.sdk.R;
import com.fentato.sdk.core.TYRSDK;
import com.sdk.tysdk.ui.TYActivity;
import com.sdk.tysdk.ui.TYAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testact.AppTest;
import testact.RRActivity;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest extends AppTest {

    /**
     * The tests look for the float view by its tag under the window's decor view, not under the
     * content layout.
     */
    private static ViewGroup decor(RRActivity game) {
        return (ViewGroup) game.getWindow().getDecorView();
    }

    @Test
    public void initGoesThroughThePlatformToTheGame() {
        initedGame();
        assertEquals("3001", TYAppService.appid);
        assertEquals(2, TYAppService.sNewInitSdkBean.adlist.size());
    }

    @Test
    public void floatViewFollowsTheGameScreenAndRoleReachesThePlatform() {
        ActivityController<RRActivity> controller = Robolectric.buildActivity(RRActivity.class).setup();
        RRActivity game = controller.get();
        game.findViewById(R.id.init).performClick();
        waitForToast("< 初始化成功初始化成功 >");
        waitFor(registerByAccount(game, "roleuser", "pw")::isFinishing);
        // Cycles the game screen back to resumed after the login screen has finished; the float
        // view is expected to be present after this resume and clickable into TYActivity.
        controller.pause().stop().restart().start().resume();
        assertNotNull(decor(game).findViewWithTag("tysdk_float_view"));
        decor(game).findViewWithTag("tysdk_float_view").performClick();
        assertEquals(TYActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        game.findViewById(R.id.submit).performClick();
        waitFor(() -> !stub.platformRoles.isEmpty());
        assertEquals("荒野行动", stub.platformRoles.get(TYAppService.tyuserinfo.mem_id).get("zonename"));
        // Pausing the game screen again is expected to take the float view away.
        controller.pause();
        assertNull(decor(game).findViewWithTag("tysdk_float_view"));

        game.findViewById(R.id.game_logout).performClick();
        assertEquals("< 退出 >", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(TYAppService.token);
    }

    @Test
    public void backKeyExitsThroughThePlatformDialogOrTheGamesOwn() {
        RRActivity game = Robolectric.buildActivity(RRActivity.class).setup().get();
        // While setup's activity listener is in place, the back key is expected to open the
        // platform's exit dialog, whose positive button finishes the game once the looper runs.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());

        // With the activity listener cleared, the back key falls to the game's own exit dialog,
        // which the test tells apart only by its title.
        TYRSDK.getInstance().setIActivityListener(null);
        RRActivity other = Robolectric.buildActivity(RRActivity.class).setup().get();
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定要退出吗", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void expiredPlatformLoginExitsTheGame() {
        RRActivity game = initedGame();
        game.findViewById(R.id.login).performClick();
        // Waits until the login screen has set its logout callback but before any login completes;
        // a role submit at that point is expected to end with the game finishing.
        waitFor(() -> TYSDKManager.mNeedLogoutCallBack != null);
        game.findViewById(R.id.submit).performClick();
        waitFor(game::isFinishing);
    }
}
