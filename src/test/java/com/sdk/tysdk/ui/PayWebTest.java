/*
 * Covers the platform's web screens once a fresh account is logged in: the pay page and its
 * result, and the user centre opened from the float view with its function button and outside
 * links. It also covers avatar cropping and upload, the WebView file chooser, and the login
 * screen's ad carousel. Each test gets the page's Tyysdkapp bridge through the WebView's shadow
 * and calls it as the page would, then checks toasts, loaded URLs and the server's records. Setup
 * adds System.nanoTime to the account name, so each test registers a name not yet known to the
 * shared server.
 */
package com.sdk.tysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentato.sdk.R;
import com.sdk.tysdk.bean.ADListBean;
import com.sdk.tysdk.fragment.WebViewFragment;
import com.sdk.tysdk.ui.view.SlideShowView;
import com.sdk.tysdk.utils.Config;
import com.sdk.tysdk.utils.DataSafeUtil;
import com.sdk.tysdk.utils.Ry;
import com.sdk.tysdk.utils.web.ReWebChomeClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import testact.AppTest;
import testact.RRActivity;

@RunWith(RobolectricTestRunner.class)
public class PayWebTest extends AppTest {
    private RRActivity game;

    @Before
    public void loggedIn() {
        grantStorage();
        game = initedGame();
        TYActivity login = registerByAccount(game, "payer" + System.nanoTime(), "pw");
        waitFor(login::isFinishing);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("< 登录成功"));
    }

    /**
     * Waits for the activity that from started, then builds TYActivity from that very intent, so
     * the screen under test gets the extras the launch carried.
     */
    private TYActivity opened(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TYActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * The web page is the fragment placed in the screen's content frame.
     */
    private static WebViewFragment page(TYActivity screen) {
        return (WebViewFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static TYWebViewJS js(WebViewFragment page) {
        return (TYWebViewJS) shadowOf(page.mWebView).getJavascriptInterface("Tyysdkapp");
    }

    private TYActivity userCentre() {
        game.getWindow().getDecorView().findViewWithTag("tysdk_float_view").performClick();
        return opened(game);
    }

    /** Picks a picture in the gallery that the choose dialog opens. */
    private static void pickFromGallery(TYActivity screen, String name) throws Exception {
        // Index 1 of the choose dialog is taken as the gallery; the started pick is answered
        // RESULT_OK with a file URI to a freshly written picture.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
    }

    private static File picture(String path) throws Exception {
        // Absolute paths, such as the crop output, are used as given; bare names go under the
        // app's cache directory. Parent folders are created first because the crop path's folder
        // may not exist yet.
        File file = new File(path.startsWith("/") ? path : RuntimeEnvironment.getApplication().getCacheDir() + "/" + path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void payPageReportsItsResultToTheGameAndCloses() {
        game.findViewById(R.id.pay).performClick();
        TYActivity pay = opened(game);
        WebViewFragment page = page(pay);
        String url = shadowOf(page.mWebView).getLastLoadedUrl();
        // The pay click leaves one order on the server, and its key must appear as the attach
        // parameter in the pay page URL.
        String order = stub.orders.keySet().iterator().next();
        assertTrue(url, url.startsWith(Config.TYY_BASE_URL + "/sdk/pay.html?") && url.contains("attach=" + order));
        assertEquals("支付", ((TextView) pay.findViewById(Ry.id.tysdk_center_user_views_title)).getText().toString());
        // Result code 1 is expected to give the success toast with the amount and close the
        // screen, while the server's order is still expected to read unpaid.
        js(page).payResult(1, "ok");
        waitForToast("< 支付成功          6.0 >");
        waitFor(pay::isFinishing);
        assertEquals("unpaid", stub.orders.get(order).get("status"));
    }

    @Test
    public void userCentreShowsItsFunctionButtonAndBackCloses() {
        TYActivity centre = userCentre();
        WebViewFragment page = page(centre);
        assertTrue(shadowOf(page.mWebView).getLastLoadedUrl()
            .endsWith("usercenter.html?token=" + DataSafeUtil.getTokenForFloat(TYAppService.token)));
        js(page).setFunction(true, "share", "分享", Config.TYY_BASE_URL + "/img/ad1.png");
        // Once visible, the function button is expected to load a javascript: URL that calls the
        // named function with its label.
        waitFor(() -> centre.findViewById(Ry.id.tysdkn_webview_func).getVisibility() == View.VISIBLE);
        centre.findViewById(Ry.id.tysdkn_webview_func).performClick();
        assertEquals("javascript: share('分享')", shadowOf(page.mWebView).getLastLoadedUrl());
        // An outside link is expected to open in another activity and leave the WebView on its
        // last URL.
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, "https://elsewhere.example/");
        assertEquals("javascript: share('分享')", shadowOf(page.mWebView).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/", shadowOf(centre).getNextStartedActivity().getDataString());
        centre.findViewById(Ry.id.tysdk_back_ll).performClick();
        waitFor(centre::isFinishing);
    }

    @Test
    public void avatarIsCroppedUploadedAndHandedToThePage() throws Exception {
        TYActivity centre = userCentre();
        WebViewFragment page = page(centre);
        js(page).uploadAvatar();
        ShadowLooper.idleMainLooper();
        pickFromGallery(centre, "photo.jpg");
        // The crop result carries no data; the test writes a picture to the output URI itself
        // before answering, so the upload finds a file there.
        Intent crop = shadowOf(centre).getNextStartedActivityForResult().intent;
        picture(((Uri) crop.getParcelableExtra("output")).getPath());
        shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, null);
        waitForToast("头像上传成功");
        // The URL under which the server stored the upload is expected to be passed to the page's
        // onAvatar function.
        assertEquals("javascript: onAvatar('" + Config.TYY_BASE_URL + "/img/upload/0.png')", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void webFileChooserUploadsThePickedPicture() throws Exception {
        TYActivity centre = userCentre();
        WebViewFragment page = page(centre);
        // A one-element array lets the lambda store the chooser's result, because locals captured
        // by a lambda must be effectively final.
        final Uri[][] got = {null};
        ((ReWebChomeClient) shadowOf(page.mWebView).getWebChromeClient()).onShowFileChooser(page.mWebView, uris -> got[0] = uris, null);
        ShadowLooper.idleMainLooper();
        pickFromGallery(centre, "chosen.jpg");
        waitFor(() -> got[0] != null);
        assertTrue(got[0][0].toString().startsWith(Config.TYY_BASE_URL + "/img/upload/"));

        // Pointing the https proxy at port 1 makes the upload's connection fail. The chooser
        // callback is then expected to get an empty array rather than null, and the saved port is
        // put back once the callback has arrived.
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1");
        got[0] = null;
        ((ReWebChomeClient) shadowOf(page.mWebView).getWebChromeClient()).onShowFileChooser(page.mWebView, uris -> got[0] = uris, null);
        ShadowLooper.idleMainLooper();
        pickFromGallery(centre, "offline.jpg");
        waitFor(() -> got[0] != null);
        System.setProperty("https.proxyPort", port);
        assertEquals(0, got[0].length);
    }

    @Test
    public void loginViewCarouselShowsTheAdsAndOpensTheirLinks() throws Exception {
        TYActivity login = loginScreen(game);
        ViewPager pager = login.findViewById(Ry.id.viewPager);
        // Init's ad list has two entries, so the pager has two pages; once an image has loaded, it
        // is expected to move to page 1 on its own.
        assertEquals(2, pager.getAdapter().getCount());
        waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        waitFor(() -> pager.getCurrentItem() == 1);
        pager.getChildAt(0).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // With checkActivities on, Robolectric throws when no activity can handle the start; the
        // second click is expected not to let that escape.
        shadowOf(login.getApplication()).checkActivities(true);
        pager.getChildAt(0).performClick();

        SlideShowView ads = login.findViewById(Ry.id.tysdkn_login_ssv);
        type(login.getWindow().getDecorView(), Ry.id.tysdkn_login_username, "payer");
        type(login.getWindow().getDecorView(), Ry.id.tysdkn_login_pass, "pw");
        login.findViewById(Ry.id.tysdkn_login_commit).performClick();
        // Pressing login is expected to shut down the carousel's scheduled executor. A view built
        // with an empty ad list is expected never to create one, and the list is put back
        // afterwards for later tests.
        assertTrue(carousel(ads).isShutdown());
        List<ADListBean> adlist = TYAppService.sNewInitSdkBean.adlist;
        TYAppService.sNewInitSdkBean.adlist = new ArrayList<>();
        assertNull(carousel(new SlideShowView(login)));
        TYAppService.sNewInitSdkBean.adlist = adlist;
    }

    /**
     * Reads SlideShowView's private scheduledExecutorService field by reflection; it is null when
     * the view never started a carousel.
     */
    private static ScheduledExecutorService carousel(SlideShowView view) throws Exception {
        Field field = SlideShowView.class.getDeclaredField("scheduledExecutorService");
        field.setAccessible(true);
        return (ScheduledExecutorService) field.get(view);
    }
}
