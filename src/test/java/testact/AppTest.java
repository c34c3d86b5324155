package testact;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fentato.sdk.R;
import com.sdk.tysdk.ui.TYActivity;
import com.sdk.tysdk.utils.Ry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import stub.StubServer;

/**
 * Shared by the tests: the stand-in server, the proxy that reaches it, and waiting for replies.
 */
public abstract class AppTest {
    protected static StubServer stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new StubServer(0, "10001", "demo_release_appkey");
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(stub.port()));
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(stub.ssl.getSocketFactory());
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    /** Runs the main looper, its clock moving on 50 ms a step, until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; latest toast " + ShadowToast.getTextOfLatestToast() + " of " + ShadowToast.shownToastCount());
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The demo game after its init button has gone through the release server and the platform. */
    public static RRActivity initedGame() {
        RRActivity game = Robolectric.buildActivity(RRActivity.class).setup().get();
        ((Button) game.findViewById(R.id.init)).performClick();
        waitForToast("< 初始化成功初始化成功 >");
        return game;
    }

    /** The storage permission that the saved accounts and the photo pickers ask for. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The platform screen that the demo's login button opens. */
    public static TYActivity loginScreen(RRActivity game) {
        game.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TYActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /** Registers a platform account on the login screen; the screen then logs it in. */
    public static TYActivity registerByAccount(RRActivity game, String account, String pwd) {
        TYActivity screen = loginScreen(game);
        screen.findViewById(Ry.id.tysdkn_login_zc).performClick();
        screen.findViewById(Ry.id.tysdkn_dialog_regist_account).performClick();
        View root = screen.getWindow().getDecorView();
        type(root, Ry.id.tysdkn_reg_dilog_input1, account);
        type(root, Ry.id.tysdkn_reg_dilog_input2, pwd);
        screen.findViewById(Ry.id.tysdkn_reg_dilog_commit).performClick();
        return screen;
    }
}
