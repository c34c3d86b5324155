/*
 * Drives the login form: it wires the account, password, show-password, commit, register and
 * forgot-password views, fills the fields from a passed account or from the last stored user, and
 * hands checked credentials to an OnLoginCallBack. The constructor runs init before getSqliteUser,
 * so a passed account and password log in at once. The later database read fills the fields and
 * auto-logs in only when quick login is on and no account was passed. Every login goes through
 * doLogin, which stores the pair locally when read/write permission is granted and then calls
 * login, which checks the network before invoking the callback. The account picker reads the same
 * store and can delete entries from it.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sdk.tysdk.adapter.AccountListAdapter;
import com.sdk.tysdk.db.UserInfo;
import com.sdk.tysdk.db.impl.UserLoginInfodao;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.ui.CommonDialog;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.PermissionUtil;
import com.sdk.tysdk.utils.Ry;

import java.util.List;

public class LoginHandler {
    private View mRoot;
    private EditText mAccount;
    private EditText mPassWorld;
    /**
     * Whether the password is currently shown as plain text; flipped by the eye button after each
     * input-type change.
     */
    private boolean showpwd;
    private LayoutInflater inflater;
    private Activity mActivity;
    private View mInput_account_root;
    /**
     * History shown by the account picker; reread from the store on each opening and shrunk in
     * place by deletions.
     */
    private List<UserInfo> userLoginInfos;
    /**
     * The open picker dialog, kept so a second tap on the selector can close it and the item
     * callbacks can dismiss it.
     */
    private CommonDialog mShowAccountList;
    private OnLoginCallBack mOnLoginCallBack;
    /**
     * A non-empty passed account is prefilled by init and also stops getSqliteUser from
     * auto-logging in.
     */
    private String account;
    private String pwd;

    public LoginHandler(View root, final Activity activity, String account, String pwd, OnLoginCallBack call) {
        this.mRoot = root;
        this.mActivity = activity;
        this.mOnLoginCallBack = call;
        this.account = account;
        this.pwd = pwd;
        init();
        // Without read/write permission the stored user is never read, so the fields keep whatever
        // init put in them.
        boolean hasPermission = PermissionUtil.canREAD_WRITE(mActivity);
        if (hasPermission) {
            getSqliteUser();
        }

    }

    /* 初始化*/
    private void init() {
        inflater = mActivity.getLayoutInflater();

        mAccount = mRoot.findViewById(Ry.id.tysdkn_login_username);
        mPassWorld = mRoot.findViewById(Ry.id.tysdkn_login_pass);
        final View account_selete = mRoot.findViewById(Ry.id.tysdkn_login_username_s);
        mInput_account_root = mRoot.findViewById(Ry.id.tysdkn_input_account_root);

        account_selete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                选择账号(account_selete);
            }
        });

        mRoot.findViewById(Ry.id.tysdkn_login_pass_show).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (showpwd) {
                    mPassWorld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showpwd = false;
                } else {
                    mPassWorld.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showpwd = true;
                }
            }
        });

        mRoot.findViewById(Ry.id.tysdkn_login_commit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        mRoot.findViewById(Ry.id.tysdkn_login_zc).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnLoginCallBack != null) {
                    mOnLoginCallBack.onRegiste();
                }
            }
        });
        mRoot.findViewById(Ry.id.tysdkn_login_wj).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialogs.forgetPwd(mActivity);
            }
        });
        // A passed account only prefills the field; only when a password is passed as well does it
        // log in straight away, with no user action.
        if (!TextUtils.isEmpty(account)) {
            mAccount.setText(account);
            if (!TextUtils.isEmpty(pwd)) {
                mPassWorld.setText(pwd);
                doLogin();
            }
        }
    }

    /* 获取数据库用户*/
    private void getSqliteUser() {
        // The database read runs off the main thread; onPostExecute then touches the views back on
        // the UI thread.
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... arg0) {
                try {
                    UserInfo userinfo = UserLoginInfodao.getInstance(mActivity).getUserInfoLast();
                    return userinfo;

                } catch (Exception e) {
                    String code = e.getMessage();
                    Log.e("getSqliteUser", "code " + code);
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(UserInfo result) {
                // Only a record with both a name and a password fills the fields; a partial record
                // is ignored.
                if (null != result && !TextUtils.isEmpty(result.username) && !TextUtils.isEmpty(result.password)) {
                    mAccount.setText(result.username);
                    mPassWorld.setText(result.password);
                    // 传入了账号（注册后已登录，或登录失败、取消后回来）时不再快速登录
                    if (PreferencesUtils.getisShowQuikLogin(mActivity) && TextUtils.isEmpty(account)) {
                        doLogin();
                    }
                }
                super.onPostExecute(result);
            }
        }.execute();
    }


    /**
     * 登录
     */
    private void doLogin() {
        // Values are read from the fields rather than the constructor arguments, so edits by the
        // user or the picker win; trimming makes spaces-only input count as empty.
        String account = mAccount.getText().toString().trim();
        String pwd = mPassWorld.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            show("请输入密码");
            return;
        }
        boolean hasPermission = PermissionUtil.canREAD_WRITE(mActivity);
        if (hasPermission) {
            // An existing entry for the name is deleted and saved again, so a repeat login
            // replaces the stored password instead of adding a second entry.
            if (!UserLoginInfodao.getInstance(mActivity).findUserLoginInfoByName(account)) {
                UserLoginInfodao.getInstance(mActivity).saveUserLoginInfo(account, pwd);
            } else {
                UserLoginInfodao.getInstance(mActivity).deleteUserLoginByName(account);
                UserLoginInfodao.getInstance(mActivity).saveUserLoginInfo(account, pwd);
            }
        }
        // Credentials are stored before login checks the network, so they are kept even when the
        // device is offline.
        login(account, pwd);
    }

    private void login(final String username, final String password) {

        // The network is checked first, so an offline tap shows only the network message; the
        // empty checks repeat those in doLogin.
        if (!HttpUtils.isNetWorkConneted(mActivity)) {
            show("网络错误");
            return;
        }
        if (TextUtils.isEmpty(username)) {
            show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            show("请输入密码");
            return;
        }

        // With no callback set, a valid login ends here without any further effect.
        if (mOnLoginCallBack != null) {
            mOnLoginCallBack.onLogin(username, password);
        }

    }

    /**
     * toast
     */
    private void show(String msg) {
        AppUtils.show(mActivity, msg);
    }

    /**
     * 选择历史登录
     */
    private void 选择账号(View v) {
        // Without permission the picker does not open; a toast asks for it and a storage
        // permission request with code 456 is sent.
        boolean hasPermission = PermissionUtil.canREAD_WRITE(mActivity);
        if (!hasPermission) {

            Toast.makeText(mActivity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
            PermissionUtil.requestPermissions_EXTERNAL_STORAGE(mActivity, 456);
            return;
        }


        // A tap while the picker is showing closes it, so the selector works as a toggle.
        if (mShowAccountList != null && mShowAccountList.isShowing()) {
            mShowAccountList.dismiss();
            return;
        }
        if (null != userLoginInfos) {
            userLoginInfos.clear();
        }
        // Each opening rereads the store; a null or empty result leaves the picker closed without
        // any message.
        userLoginInfos = UserLoginInfodao.getInstance(mActivity).getUserLoginInfo();
        if (null == userLoginInfos) {
            return;
        }
        int size = userLoginInfos.size();
        if (size == 0) {
            return;
        }
        final AccountListAdapter adapter = new AccountListAdapter(userLoginInfos, mActivity);
        adapter.setOnclick(new AccountListAdapter.Onclick() {

            @Override
            public void onClick(UserInfo item) {
                // Picking an entry fills both fields and closes the dialog, but does not log in.
                mAccount.setText(item.username);
                mPassWorld.setText(item.password);
                mShowAccountList.dismiss();

            }

            @Override
            public void onDelete(UserInfo item) {
                boolean hasPermission = PermissionUtil.canREAD_WRITE(mActivity);
                if (!hasPermission) {
                    Toast.makeText(mActivity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
                    PermissionUtil.requestPermissions_EXTERNAL_STORAGE(mActivity, 456);
                    return;
                }
                // If the deleted name is the one typed in, both fields are cleared so a removed
                // account is not left filled in.
                if (mAccount.getText().toString().trim().equals(item.username)) {
                    mAccount.setText("");
                    mPassWorld.setText("");
                }
                UserLoginInfodao.getInstance(mActivity).deleteUserLoginByName(item.username);

                // The adapter was built on this same list, so removing here and notifying
                // refreshes its rows; deleting the last entry closes the dialog.
                userLoginInfos.remove(item);
                adapter.notifyDataSetChanged();

                if (userLoginInfos.size() == 0) {
                    mShowAccountList.dismiss();
                }

            }
        });
        mShowAccountList = Dialogs.showAccountList(mActivity, adapter);

    }


    /**
     * Implemented by the host: onLogin receives trimmed, non-empty credentials once the network
     * check passes, and onRegiste is fired by the register button.
     */
    public interface OnLoginCallBack {
        void onLogin(String username, String pwd);

        void onRegiste();

    }
}
