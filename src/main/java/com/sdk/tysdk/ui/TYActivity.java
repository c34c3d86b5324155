/*
 * Host activity for the platform's screens, chosen from its start Intent. A PAY_PARAM extra opens
 * the pay web page, a true USER_CENTER extra opens the user center, and otherwise the login flow
 * starts. The login, logging-in and register screens replace one another through setContentView
 * and hand control back by callbacks. The flow goes from login to logging-in and back to login on
 * cancel or failure, or from register back to login with the new account and password. The
 * activity finishes itself on ClosAllEvent and forwards activity results to the current
 * PhotoHandler.
 */
package com.sdk.tysdk.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.LoginSucParam;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.RealNameInfo;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.event.ClosAllEvent;
import com.sdk.tysdk.fragment.WebViewFragment;
import com.sdk.tysdk.handle.LoginHandler;
import com.sdk.tysdk.handle.LoginingHandler;
import com.sdk.tysdk.handle.PhotoHandler;
import com.sdk.tysdk.handle.RegisterHandler;
import com.sdk.tysdk.interfaces.OnLoginListener;
import com.sdk.tysdk.interfaces.OnNeedAuth;
import com.sdk.tysdk.ui.view.SlideShowView;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Config;
import com.sdk.tysdk.utils.DataSafeUtil;
import com.sdk.tysdk.utils.Ry;

import de.greenrobot.event.EventBus;

/**
 * 平台的界面：登录(登录中、注册)，或带 PAY_PARAM 的支付页面，或带 USER_CENTER 的用户中心
 */
public class TYActivity extends Activity {
    public static final String PAY_PARAM = "pay_param";
    public static final String USER_CENTER = "user_center";
    private static final int REQUEST_PERMISSION = 100;

    /** 选图片的页面，相机和相册的结果交给它 */
    public PhotoHandler mPhotoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before any screen below reads a Ry layout or id value.
        Ry.init(this);
        // Registered here and unregistered in onDestroy. EventBus finds the handler
        // onEventMainThread by its name.
        EventBus.getDefault().register(this);
        // Pay takes priority, so when both extras are present USER_CENTER is ignored.
        TYPayParam payParam = (TYPayParam) getIntent().getSerializableExtra(PAY_PARAM);
        if (payParam != null) {
            showWeb(WebViewFragment.newInstance(Config.TYY_BASE_URL + "/sdk/pay.html", "支付", payParam));
        } else if (getIntent().getBooleanExtra(USER_CENTER, false)) {
            // The token goes through DataSafeUtil.getTokenForFloat before it is put into the
            // query.
            showWeb(WebViewFragment.newInstance(Config.TYY_BASE_URL + "/sdk/usercenter.html?token="
                + DataSafeUtil.getTokenForFloat(TYAppService.token), "用户中心"));
        } else {
            showLogin(null, null);
        }
    }

    private void showWeb(WebViewFragment fragment) {
        // The fragment is added over android.R.id.content under WebViewFragment.tag(). Each call
        // adds another fragment rather than replacing one.
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment, WebViewFragment.tag()).commit();
    }

    private View show(int layout) {
        // Inflated with no parent, so layout params set on the root are dropped. Each call
        // replaces the whole screen.
        View root = getLayoutInflater().inflate(layout, null, false);
        setContentView(root);
        return root;
    }

    /** 登录界面，有账号密码时直接登录 */
    private void showLogin(String account, String pwd) {
        View root = show(Ry.layout.tysdkn_login);
        ((SlideShowView) root.findViewById(Ry.id.tysdkn_login_ssv)).mActivity = this;
        // account and pwd are both null on a fresh start or after Back from register. Both are
        // given after registration, and only the account is given when returning from a cancelled
        // or failed login.
        new LoginHandler(root, this, account, pwd, new LoginHandler.OnLoginCallBack() {
            @Override
            public void onLogin(String username, String pwd) {
                showLogining(username, pwd);
            }

            @Override
            public void onRegiste() {
                showRegister();
            }
        });
    }

    /** 登录中，点击取消回到登录界面；失败告诉游戏后也回到登录界面 */
    private void showLogining(final String account, String pwd) {
        new LoginingHandler(show(Ry.layout.tysdkn_logining), this, account, pwd, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes back to login with the account kept and the password cleared.
                showLogin(account, null);
            }
        }, new OnLoginListener() {
            @Override
            public void loginSuccess(LoginSucParam logincallback, RealNameInfo realNameInfo) {
                // The game's listener is the static TYSDKManager.sOnLoginListener; when it is null
                // the result is dropped.
                if (TYSDKManager.sOnLoginListener != null) {
                    TYSDKManager.sOnLoginListener.loginSuccess(logincallback, realNameInfo);
                }
            }

            @Override
            public void loginError(ErrorMsg errorMsg) {
                if (TYSDKManager.sOnLoginListener != null) {
                    TYSDKManager.sOnLoginListener.loginError(errorMsg);
                }
                // After the failure is reported, login is shown again with only the account.
                showLogin(account, null);
            }
        }, new OnNeedAuth() {
            @Override
            public void needIDAuth() {
                // Missing identity verification shows a message through AppUtils and goes back to
                // login with the account kept.
                AppUtils.show(TYActivity.this, "请先完成实名认证");
                showLogin(account, null);
            }
        });
    }

    /** 注册成功后用新账号登录 */
    private void showRegister() {
        new RegisterHandler(this, show(Ry.layout.tysdkn_register), new RegisterHandler.OnRegisterCallBack() {
            @Override
            public void onRegisteSucc(String account, String pwd) {
                showLogin(account, pwd);
            }

            @Override
            public void ononRegisteFail(OnetError error) {
                // A null error shows the prefix alone, and the register screen stays open.
                AppUtils.show(TYActivity.this, "注册失败 " + (error == null ? "" : error.getMsg()));
            }

            @Override
            public void onBack() {
                // Back returns to an empty login screen.
                showLogin(null, null);
            }
        });
    }

    public void requestPermissions_CAMERA() {
        // Activity.requestPermissions exists from API 23 on. Both requests use code 100, so the
        // results cannot be told apart by request code.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
    }

    public void requestPermissions_WRITE() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the picker only while mPhotoHandler is set, for example by
        // WebOpenFIleHandler.openFile.
        if (mPhotoHandler != null) {
            mPhotoHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * EventBus delivers this on the main thread, and any posted ClosAllEvent closes this activity.
     */
    public void onEventMainThread(ClosAllEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from being delivered to an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
