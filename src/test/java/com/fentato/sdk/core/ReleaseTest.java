/*
 * Robolectric tests that drive the release SDK end to end through the stub inherited from AppTest,
 * whose fields set replies and record what arrived. They cover the init notice and channel switch,
 * init failure, a channel login becoming a release login, account and phone binding, pay pages
 * with JS bridge results, role and chat uploads, and pay cancel or unknown. Tests share global
 * state in TRCore, the TYRSDK singleton and the stub. Every test that changes TRCore.selfPay, a
 * stub reply or a system property sets it back. Results are read from the latest toast, the next
 * started activity or stub collections, with waitFor used where they arrive later.
 */
package com.fentato.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fentato.sdk.R;
import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.bean.TYRPayBean;
import com.fentato.sdk.cb.TYRSDKListener;
import com.fentato.sdk.switc.SwitchChannelHandler;
import com.fentato.sdk.util.RR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import testact.AppTest;
import testact.RRActivity;

@RunWith(RobolectricTestRunner.class)
public class ReleaseTest extends AppTest {

    /**
     * Builds the channel-side login result from the channel user id and the channel token.
     */
    private static TYRLoginBean channelUser(String id, String token) {
        TYRLoginBean bean = new TYRLoginBean();
        bean.setsID(id);
        bean.setToken(token);
        return bean;
    }

    /** Logs a channel user in through the release server; returns the release token. */
    private static String loggedIn(String channelUserId) {
        // Reports a successful channel login. The release token is read from TRCore only after the
        // release login's success toast has appeared.
        TYRSDK.getInstance().setLoginResult(true, channelUser(channelUserId, "t1"));
        // String.valueOf turns a missing toast into the text null, so startsWith cannot throw.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("< 登录成功"));
        return TRCore.relase_token;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void initShowsTheServerMessageAndStoresTheChannelSwitch() {
        // The init reply carries a notice made of title, content, button and action, plus a switch
        // block with ty_appid and agent_id.
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("title", "公告");
        message.put("content", "维护");
        message.put("button", "知道了");
        message.put("action", "1");
        stub.initMessage = message;
        Map<String, Object> sw = new LinkedHashMap<>();
        sw.put("ty_appid", "9");
        sw.put("agent_id", "900");
        stub.initSwitch = sw;
        RRActivity game = initedGame();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Cleared as soon as the dialog appears, so later tests get the default init reply.
        stub.initMessage = null;
        stub.initSwitch = null;
        assertEquals("维护", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        // The switch block should turn the platform switch on and be stored: ty_appid comes back
        // as TY_APPID, and agent_id lands in TRCore.
        assertTrue(SwitchChannelHandler.get_switch_tyy(game));
        assertEquals("9", SwitchChannelHandler.get_tyy_param(game).TY_APPID);
        assertEquals("900", TRCore.agent_id);
    }

    @Test
    public void initFailureReachesTheGame() {
        // Saves the HTTPS proxy port property and points it at 1 so the init request cannot go
        // through. The test expects onInitChange to report code 0, then restores the property.
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1");
        // An array so the anonymous listener can write to it. -1 means no report has arrived yet.
        final int[] code = {-1};
        // Built directly rather than through initedGame, so this test supplies its own init
        // listener.
        RRActivity game = Robolectric.buildActivity(RRActivity.class).setup().get();
        TYRSDK.getInstance().TYRInit(game, new Recorder() {
            @Override
            public void onInitChange(int c, String msg) {
                code[0] = c;
            }
        });
        waitFor(() -> code[0] == 0);
        System.setProperty("https.proxyPort", port);
    }

    @Test
    public void channelLoginBecomesAReleaseLoginThenAsksToBindAUser() {
        RRActivity game = initedGame();
        String token = loggedIn("u1");
        // The success toast should include the release token.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(token));
        // Lets three seconds of main-looper time pass before checking that the game started the
        // bind-user screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent bind = shadowOf(game).getNextStartedActivity();
        assertEquals(TYRBindUserAct.class.getName(), bind.getComponent().getClassName());

        // Built from the captured Intent, so the screen gets the extras the SDK put there.
        TYRBindUserAct bindUser = Robolectric.buildActivity(TYRBindUserAct.class, bind).setup().get();
        type(bindUser, RR.id.tyr_bind_user_account, "player1");
        type(bindUser, RR.id.tyr_bind_user_pwd, "pw1");
        bindUser.findViewById(RR.id.tyr_bind_user_bind).performClick();
        waitForToast("< 绑定成功 >");
        assertTrue(bindUser.isFinishing());

        TYRLoginAct login = Robolectric.buildActivity(TYRLoginAct.class).setup().get();
        type(login, RR.id.tyr_login_account, "player1");
        // A wrong password should produce the error toast, and the right one should then finish
        // the login screen.
        type(login, RR.id.tyr_login_pwd, "wrong");
        login.findViewById(RR.id.tyr_login_login).performClick();
        waitForToast("< 密码错误 >");
        type(login, RR.id.tyr_login_pwd, "pw1");
        login.findViewById(RR.id.tyr_login_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("< 登录成功"));
        // The contents of stub.cleartext serve as the failure message, and the collection is
        // expected to be empty after all the steps.
        assertTrue(stub.cleartext.toString(), stub.cleartext.isEmpty());
    }

    @Test
    public void repliesThatAreNotJsonKeepTheDefaults() {
        try {
            // Feeds raw replies in turn: plain text for init, then a JSON object holding only
            // messageinfo, then plain text for order creation. The test passes if none of them
            // throws and the pay ends in the failure toast.
            stub.rawData.put("user.init", "messageinfo 维护中");
            initedGame();
            // Reset so that a toast from the first init cannot satisfy the later wait.
            ShadowToast.reset();
            stub.rawData.put("user.init", "{\"messageinfo\":\"维护中\"}");
            RRActivity game = initedGame();
            stub.rawData.put("orderinfo.createorder", "维护中");
            // selfPay is switched on only around the click that starts the pay.
            TRCore.selfPay = true;
            game.findViewById(R.id.pay).performClick();
            TRCore.selfPay = false;
            waitForToast("< 支付失败->null >");
        } finally {
            // Cleared in finally, so other tests get normal replies even if this one fails.
            stub.rawData.clear();
        }
    }

    @Test
    public void bindPhoneSendsACodeCountsDownAndBinds() {
        RRActivity game = initedGame();
        String token = loggedIn("u3");
        // Launches the bind screen from the game, then builds it from the Intent the game started.
        TYRBindTelAct.launchBindTel(game, token);
        TYRBindTelAct bindTel = Robolectric.buildActivity(TYRBindTelAct.class, shadowOf(game).getNextStartedActivity()).setup().get();
        type(bindTel, RR.id.tyr_bind_tel_phone, "13800000001");
        bindTel.findViewById(RR.id.tyr_bind_tel_sendcode).performClick();
        waitForToast("< 发送成功true >");
        // One second of looper time should bring the countdown label to 119, so the countdown
        // starts at 120.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView send = bindTel.findViewById(RR.id.tyr_bind_tel_sendcode);
        assertEquals("119秒", send.getText().toString());
        // A made-up code should be rejected before the code the stub issued for this number is
        // entered.
        type(bindTel, RR.id.tyr_bind_tel_code, "000000");
        type(bindTel, RR.id.tyr_bind_tel_pwd, "pw2");
        bindTel.findViewById(RR.id.tyr_bind_tel_bind).performClick();
        waitForToast("< 绑定失败验证码错误 >");
        type(bindTel, RR.id.tyr_bind_tel_code, stub.smsCode("13800000001"));
        bindTel.findViewById(RR.id.tyr_bind_tel_bind).performClick();
        waitForToast("< 绑定成功 >");
        // Running out the full 120 seconds should restore the button label.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals("重新发送", send.getText().toString());
    }

    @Test
    public void failedAndSwitchedLogins() {
        RRActivity game = initedGame();
        // An empty channel token should end in the login-failure toast, whose text shows null
        // fields.
        TYRSDK.getInstance().setLoginResult(true, channelUser("u2", ""));
        waitForToast("< 登录失败null          null >");
        final TYRLoginBean[] switched = {null};
        // Replaces the SDK listener with one that records switch-account callbacks.
        TYRSDK.getInstance().setTYRSDKListener(new Recorder() {
            @Override
            public void onSwitchAccount(TYRLoginBean bean) {
                switched[0] = bean;
            }
        });
        // The three-argument form marks the login as an account switch. The game should receive
        // the release token, not the channel token t2.
        TYRSDK.getInstance().setLoginResult(true, true, channelUser("u2", "t2"));
        waitFor(() -> switched[0] != null);
        assertEquals(TRCore.relase_token, switched[0].getToken());
    }

    @Test
    public void selfPayOpensThePayPageAndItsCloseReportsTheResult() {
        RRActivity game = initedGame();
        ((EditText) game.findViewById(R.id.money)).setText("");
        // An empty amount and 0 are both refused, and the toast is checked at once without
        // waiting.
        game.findViewById(R.id.pay).performClick();
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        ((EditText) game.findViewById(R.id.money)).setText("0");
        game.findViewById(R.id.pay).performClick();
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        ((EditText) game.findViewById(R.id.money)).setText("6");
        TRCore.selfPay = true;
        game.findViewById(R.id.pay).performClick();
        TRCore.selfPay = false;
        // The pay page opens only after the order request completes, so the test waits for it.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent page = shadowOf(game).getNextStartedActivity();
        // The order id is everything after the first equals sign in the pay page URL, and it must
        // map to an unpaid order in the stub.
        String url = page.getStringExtra("web_pay_url");
        assertEquals("unpaid", stub.orders.get(url.substring(url.indexOf('=') + 1)).get("status"));
        PorxyAct porxy = Robolectric.buildActivity(PorxyAct.class, page).setup().get();
        // Status 0 sent through the JS bridge closes the page with the failure toast. Status 1 on
        // the same finished page still reports success, with 0.0 as the amount.
        new TYRJSB(porxy, null).tyr_release("{\"action\":\"closewebview\",\"params\":{\"status\":0}}");
        assertEquals("< 支付失败->null >", ShadowToast.getTextOfLatestToast());
        assertTrue(porxy.isFinishing());
        new TYRJSB(porxy, null).tyr_release("{\"action\":\"closewebview\",\"params\":{\"status\":1}}");
        assertEquals("< 支付成功null          0.0 >", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleReportAndChatReachTheServer() {
        RRActivity game = initedGame();
        // The submit button reports the role, and the zonename of the first role the stub recorded
        // is checked.
        game.findViewById(R.id.submit).performClick();
        waitFor(() -> !stub.roles.isEmpty());
        assertEquals("荒野行动", stub.roles.values().iterator().next().get("zonename"));
        TYRSDK.getInstance().uploadChatInfo("r1", "n1", "world", "hello");
        waitFor(() -> !stub.chats.isEmpty());
        assertEquals("hello", stub.chats.get(0).get("content"));
    }

    @Test
    public void payUnknownAndCancelReachTheGame() {
        initedGame();
        // Both results are read from the toast right after the call, with no waiting.
        TYRSDK.getInstance().setPayUnknown();
        assertEquals("< 未知错误 >", ShadowToast.getTextOfLatestToast());
        TYRSDK.getInstance().setPayCancel();
        assertEquals("< 支付取消 >", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Listener with empty bodies, so each test overrides only the callback it checks.
     */
    static class Recorder implements TYRSDKListener {
        public void onSwitchAccount(TYRLoginBean tyrLoginBean) {
        }

        public void onInitChange(int code, String msg) {
        }

        public void onLoginChange(int code, TYRLoginBean tyrLoginBean) {
        }

        public void onPayResult(int code, TYRPayBean tyrPayBean) {
        }

        public void onLogout() {
        }
    }
}
