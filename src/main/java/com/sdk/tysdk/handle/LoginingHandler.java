/*
 * Shows the in-progress login screen for a given account, waits 2.5 seconds, then sends the
 * credentials through NetHandler.dologin and switches to a welcome view on success. Until a
 * successful response sets tag, tapping the screen cancels the pending request and forwards the
 * tap to the supplied click listener. On success the user info goes into the shared TYAppService
 * field and the disk cache, the credentials are saved locally when permission allows, and a
 * LoginedRun is posted 1.5 seconds later. Failures go to the OnLoginListener, except one server
 * code that calls for ID authentication instead.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.LoginSucParam;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.db.ACache;
import com.sdk.tysdk.db.impl.UserLoginInfodao;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.OnLoginListener;
import com.sdk.tysdk.interfaces.OnNeedAuth;
import com.sdk.tysdk.run.LoginedRun;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.anim.AnimUtil;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.PermissionUtil;
import com.sdk.tysdk.utils.Ry;

public class LoginingHandler {
    private View mRoot;

    private Activity mActivity;
    private String account;
    private String pwd;
    /**
     * Main-looper handler used for both delays; removeCallbacks on it cancels only loginRun.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once the server answers with success; from then on taps on the screen are ignored. A
     * failure leaves it false.
     */
    private boolean tag;
    private View mLogined_root;
    private View mLogining_root;
    private TextView mLogined_name;
    private View.OnClickListener mOnClickListener;
    private OnLoginListener loginlistener;
    private OnNeedAuth onNeedAuth;

    public LoginingHandler(View root, final Activity activity, String account, String pwd, View.OnClickListener onClickListener, OnLoginListener listener, OnNeedAuth onNeedAuth) {
        this.mRoot = root;
        this.mActivity = activity;
        this.account = account;
        this.pwd = pwd;
        this.mOnClickListener = onClickListener;
        this.loginlistener = listener;
        this.onNeedAuth = onNeedAuth;
        init();
    }

    /* 初始化*/
    private void init() {
        mLogined_root = mRoot.findViewById(Ry.id.tysdkn_logined_root);
        mLogining_root = mRoot.findViewById(Ry.id.tysdkn_logining_root);
        mLogined_name = mRoot.findViewById(Ry.id.tysdkn_logined_name);

        mLogining_root.setVisibility(View.VISIBLE);
        mLogined_root.setVisibility(View.GONE);

        TextView name = mRoot.findViewById(Ry.id.tysdkn_dialog_logining_account);
        View animView = mRoot.findViewById(Ry.id.tysdkn_dialog_logining_anim);

        animView.startAnimation(AnimUtil.rotaAnimation());
        // Concatenation turns a null account into the text "null" instead of throwing.
        name.setText(account + "");
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only works during the 2500 ms wait; after loginRun has run,
                // removeCallbacks finds nothing to remove, but the tap is still forwarded until
                // success.
                if (tag) return;
                mHandler.removeCallbacks(loginRun);
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });

        mHandler.postDelayed(loginRun, 2500);

    }

    private Runnable loginRun = new Runnable() {
        @Override
        public void run() {
            netLogin(account, pwd);
        }
    };

    private void netLogin(final String username, final String pwd) {

        NetHandler.dologin(mActivity, username, pwd, new NewNetCallBack<TYUserInfo>() {
            @Override
            public void onSuccess(TYUserInfo userinfo) {
                // Set before the null check, so even an empty success response stops taps from
                // being forwarded.
                tag = true;
                if (null == userinfo) {
                    AppUtils.show(mActivity, "数据出错");
                    if (loginlistener != null) {
                        loginlistener.loginError(new ErrorMsg(0, "数据出错"));
                    }
                    return;
                }
                ACache cache = ACache.get(mActivity);
                TYAppService.tyuserinfo = userinfo;
                // Stored under the key tyuserinfo for 86400 seconds, that is one day.
                cache.put("tyuserinfo", TYAppService.tyuserinfo, 86400);

                final LoginSucParam call = new LoginSucParam();
                call.mem_id = "" + userinfo.getMem_id();
                // The token comes from the shared TYAppService field, not from this response;
                // concatenation turns null into "null".
                call.user_token = TYAppService.token + "";
                if (userinfo.pokergame != null) {
                    call.mLoginOtherParam = userinfo.pokergame;
                }

                boolean hasPermission = PermissionUtil.canREAD_WRITE(mActivity);
                if (hasPermission) {
                    // Same delete-then-save as the login form, keyed by the name that was sent,
                    // not the one the server returned.
                    if (!UserLoginInfodao.getInstance(mActivity).findUserLoginInfoByName(username)) {
                        UserLoginInfodao.getInstance(mActivity).saveUserLoginInfo(username, pwd);
                    } else {
                        UserLoginInfodao.getInstance(mActivity).deleteUserLoginByName(username);
                        UserLoginInfodao.getInstance(mActivity).saveUserLoginInfo(username, pwd);
                    }
                }

                String name = userinfo.getNickname();

                mLogined_name.setText(name + "");
                // The 1500 ms delay keeps the welcome view on screen before LoginedRun runs; taps
                // can no longer cancel it because tag is now true.
                mHandler.postDelayed(new LoginedRun(mActivity, call, loginlistener), 1500);

                mLogining_root.setVisibility(View.GONE);
                mLogined_root.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(OnetError oneterror) {
                // A null error reaches loginError as null and shows no toast.
                ErrorMsg errormsg = null;
                if (null != oneterror) {
                    int code = oneterror.getCode();
                    String msg = oneterror.getMsg();
                    errormsg = new ErrorMsg(code, msg);
                    // Code 123123 skips loginError and the toast and calls only needIDAuth.
                    if (code == 123123) {
                        if (onNeedAuth != null) {
                            onNeedAuth.needIDAuth();
                        }
                        return;
                    }
                }

                if (loginlistener != null) {
                    loginlistener.loginError(errormsg);
                    // The toast needs both the global flag and a listener; with no listener
                    // nothing is shown.
                    if (TYSDKManager.isShowLogingErrorMsg && errormsg != null) {
                        AppUtils.show(mActivity, errormsg.msg + "");
                    }
                }
            }
        });

    }
}
