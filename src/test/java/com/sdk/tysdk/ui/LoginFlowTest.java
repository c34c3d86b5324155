/*
 * Exercises the platform login screen end to end. It covers account registration and login, quick
 * login firing exactly one login action, and a wrong password keeping the form open. It also
 * covers picking and deleting saved accounts from the drop-down, phone registration and password
 * reset with SMS codes, and the terms page in a WebView. Each test starts from an inited demo game
 * with storage granted. Several tests check the server's records (cleartext, platformActions,
 * smsCode) to see what reached it.
 */
package com.sdk.tysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fentato.sdk.R;
import com.sdk.tysdk.db.UserInfo;
import com.sdk.tysdk.db.impl.UserLoginInfodao;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.utils.Ry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

import testact.AppTest;
import testact.RRActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTest {
    private RRActivity game;

    @Before
    public void start() {
        // Storage is granted before init so that every test can read and write the saved-account
        // store.
        grantStorage();
        game = initedGame();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static ListView accountList() {
        // The account drop-down is taken as the first child of the latest dialog's content frame.
        // populateItems makes Robolectric build the ListView's rows, so getChildAt can return
        // them.
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Fills both fields through the decor view and presses commit; the caller waits for whatever
     * follows.
     */
    private static void login(TYActivity screen, String account, String pwd) {
        type(screen.getWindow().getDecorView(), Ry.id.tysdkn_login_username, account);
        type(screen.getWindow().getDecorView(), Ry.id.tysdkn_login_pass, pwd);
        screen.findViewById(Ry.id.tysdkn_login_commit).performClick();
    }

    @Test
    public void registeredAccountLogsInThroughToTheGame() {
        TYActivity screen = registerByAccount(game, "player", "pw");
        waitFor(screen::isFinishing);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("< 登录成功"));
        assertEquals("player", UserLoginInfodao.getInstance(game).getUserInfoLast().username);
        // The server's cleartext record must be empty after the flow; the record is also the
        // assertion message, so a failure shows what was logged.
        assertTrue(stub.cleartext.toString(), stub.cleartext.isEmpty());
    }

    @Test
    public void quickLoginLogsARegisteredAccountInOnce() {
        // Empties the saved-account store so this test does not begin with accounts left by other
        // tests.
        for (UserInfo saved : UserLoginInfodao.getInstance(game).getUserLoginInfo()) {
            UserLoginInfodao.getInstance(game).deleteUserLoginByName(saved.username);
        }
        PreferencesUtils.saveisShowQuikLogin(game, true);
        // Counts the login actions already recorded, because the server is shared by every test in
        // the class.
        int before = Collections.frequency(stub.platformActions, "login");
        TYActivity screen = registerByAccount(game, "quick", "pw");
        waitFor(screen::isFinishing);
        // Keeps the looper running for two more seconds after the screen closes, so that a
        // repeated login would have time to arrive; the count must rise by exactly 1.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, Collections.frequency(stub.platformActions, "login") - before);
    }

    @Test
    public void wrongPasswordReachesTheGameAndReturnsToTheForm() {
        registerByAccount(game, "other", "pw");
        TYActivity screen = loginScreen(game);
        login(screen, "other", "bad");
        // The game's failure toast comes first and the platform's own toast second; the form keeps
        // the account name and the screen stays open.
        waitForToast("< 登录失败null          null >");
        assertTrue(ShadowToast.showedToast("密码错误"));
        assertEquals("other", text(screen, Ry.id.tysdkn_login_username));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void savedAccountsArePickedDeletedAndQuickLoggedIn() {
        UserLoginInfodao.getInstance(game).saveUserLoginInfo("a1", "p1");
        UserLoginInfodao.getInstance(game).saveUserLoginInfo("a2", "p2");
        TYActivity screen = loginScreen(game);
        // Of the two saved accounts, the field is expected to fill with the later one, a2. In the
        // drop-down, row 1 then holds a1, so clicking it puts p1 in the password field.
        waitFor(() -> text(screen, Ry.id.tysdkn_login_username).equals("a2"));
        screen.findViewById(Ry.id.tysdkn_login_username_s).performClick();
        ListView list = accountList();
        list.getChildAt(1).performClick();
        assertEquals("p1", text(screen, Ry.id.tysdkn_login_pass));
        screen.findViewById(Ry.id.tysdkn_login_username_s).performClick();
        list = accountList();
        // The size is measured just before deleting row 0, so the check is that one delete removes
        // exactly one saved account.
        int saved = UserLoginInfodao.getInstance(game).getUserLoginInfo().size();
        list.getChildAt(0).findViewById(Ry.id.tysdkn_account_item_delete).performClick();
        assertEquals(saved - 1, UserLoginInfodao.getInstance(game).getUserLoginInfo().size());

        screen.findViewById(Ry.id.tysdkn_login_pass_show).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            ((EditText) screen.findViewById(Ry.id.tysdkn_login_pass)).getInputType());

        // With quick login switched on and a saved account present, a new login screen is expected
        // to show the logging-in view instead of the form.
        PreferencesUtils.saveisShowQuikLogin(game, true);
        TYActivity quick = loginScreen(game);
        waitFor(() -> quick.findViewById(Ry.id.tysdkn_logining_root) != null);
    }

    @Test
    public void phoneRegistrationAndPasswordResetWithSmsCodes() {
        TYActivity screen = loginScreen(game);
        screen.findViewById(Ry.id.tysdkn_login_zc).performClick();
        View root = screen.getWindow().getDecorView();
        // A commit with the phone blank is refused first. The code is then read back from the
        // server's record for that number once the send request arrives.
        screen.findViewById(Ry.id.tysdkn_reg_dilog_commit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(root, Ry.id.tysdkn_reg_dilog_input1, "13900000000");
        screen.findViewById(Ry.id.tysdkn_reg_dilog_send_sms).performClick();
        waitFor(() -> stub.smsCode("13900000000") != null);
        // Registration sets the password "old"; the reset below changes it to "new", and the final
        // login with "new" shows that the change took.
        type(root, Ry.id.tysdkn_reg_dilog_input2, "old");
        type(root, Ry.id.tysdkn_reg_dilog_input3, stub.smsCode("13900000000"));
        screen.findViewById(Ry.id.tysdkn_reg_dilog_commit).performClick();
        waitFor(screen::isFinishing);

        TYActivity again = loginScreen(game);
        again.findViewById(Ry.id.tysdkn_login_wj).performClick();
        Dialog forget = ShadowDialog.getLatestDialog();
        // The forget dialog's fields are reached through the root view of one of its own buttons.
        View form = forget.findViewById(Ry.id.tysdkn_dialog_forget_b2).getRootView();
        type(form, Ry.id.tysdkn_dialog_forget_input1, "13900000000");
        form.findViewById(Ry.id.tysdkn_dialog_forget_b1).performClick();
        waitFor(() -> stub.smsCode("13900000000") != null);
        type(form, Ry.id.tysdkn_dialog_forget_input2, "new");
        type(form, Ry.id.tysdkn_dialog_forget_input3, "other");
        type(form, Ry.id.tysdkn_dialog_forget_input4, stub.smsCode("13900000000"));
        // The two new-password fields differ here, so the submit is expected to be refused with
        // the mismatch toast before any reset request is made.
        form.findViewById(Ry.id.tysdkn_dialog_forget_b2).performClick();
        assertEquals("2次密码不一致", ShadowToast.getTextOfLatestToast());
        type(form, Ry.id.tysdkn_dialog_forget_input3, "new");
        form.findViewById(Ry.id.tysdkn_dialog_forget_b2).performClick();
        waitForToast("找回密码成功 ");
        assertFalse(forget.isShowing());
        login(again, "13900000000", "new");
        waitFor(again::isFinishing);
    }

    @Test
    public void registrationTermsOpenAsAPageThatItsScriptCloses() {
        TYActivity screen = loginScreen(game);
        screen.findViewById(Ry.id.tysdkn_login_zc).performClick();
        screen.findViewById(Ry.id.tysdkn_dialog_regist_reginfo).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        ProgressWebView web = page.findViewById(Ry.id.tysdkn_web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(TYAppService.sNewInitSdkBean.reginfo, shadow.getLastLoadedUrl());
        // A link to another address in the terms page is expected to leave the WebView's URL
        // unchanged and open an outside activity with that address as its data.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/terms.html");
        assertEquals(TYAppService.sNewInitSdkBean.reginfo, shadow.getLastLoadedUrl());
        assertEquals("https://elsewhere.example/terms.html", shadowOf(screen).getNextStartedActivity().getDataString());
        ((TYWebViewJS) shadow.getJavascriptInterface("Tyysdkapp")).closeWebView();
        waitFor(() -> !page.isShowing());
    }
}
