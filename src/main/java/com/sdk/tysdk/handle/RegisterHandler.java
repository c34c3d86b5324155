/*
 * Drives a registration form inside an existing view. It finds the inputs by resource id, wires
 * their buttons, and sends the registration through NetHandler. Phone registration uses an SMS
 * code, and account registration uses only a name and password. The form starts in phone mode, and
 * the account-register button switches it to account mode by hiding the SMS row and making the
 * first field plain text. A successful code send starts a two-minute countdown on the send button.
 * Each registration shows a blocking progress dialog until OnRegisterCallBack hears the outcome.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.anim.GifView;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Ry;

public class RegisterHandler {

    private Activity mActivity;
    private View mRoot;
    private OnRegisterCallBack mOnRegisterCallBack;
    /**
     * Starts true and is only set to false by the account-register button. Nothing here switches
     * back to phone mode.
     */
    private boolean isPhone = true;
    //定义时间总长度为120秒，每1秒倒计时一次
    private TimeCount timecount;
    private TextView mSend;

    public RegisterHandler(Activity activity, View mRoot, OnRegisterCallBack onRegisterCallBack) {
        this.mActivity = activity;
        this.mRoot = mRoot;
        this.mOnRegisterCallBack = onRegisterCallBack;
        // 2 * 60 * 1000 gives 120000 ms in total, ticking every 1000 ms. The timer is created here
        // but only started after an SMS send succeeds, and by then init has assigned mSend.
        timecount = new TimeCount(2 * 60 * 1000, 1000);
        init();
    }

    private void show(String s) {
        AppUtils.show(mActivity, s);
    }

    private void init() {
        final EditText input1 = mRoot.findViewById(Ry.id.tysdkn_reg_dilog_input1);
        final EditText input2 = mRoot.findViewById(Ry.id.tysdkn_reg_dilog_input2);
        final EditText input3 = mRoot.findViewById(Ry.id.tysdkn_reg_dilog_input3);
        final TextView title = mRoot.findViewById(Ry.id.tysdkn_regist_title);
        final View account_registe = mRoot.findViewById(Ry.id.tysdkn_dialog_regist_account);
        final View sms_root = mRoot.findViewById(Ry.id.tysdkn_dialog_regist_sms_root);

        mRoot.findViewById(Ry.id.tysdkn_dialog_regist_reginfo).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The terms page opens only when the init data in TYAppService holds a
                        // non-empty reginfo URL. Otherwise the tap does nothing.
                        if (TYAppService.sNewInitSdkBean != null && !TextUtils.isEmpty(TYAppService.sNewInitSdkBean.reginfo)) {
                            AppUtils.openWebView(mActivity, TYAppService.sNewInitSdkBean.reginfo);
                        }
                    }
                });

        account_registe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPhone = false;
                account_registe.setVisibility(View.INVISIBLE);
                sms_root.setVisibility(View.GONE);
                title.setText("用户注册");
                //切换布局
                input1.setHint("请输入用户名");
                input1.setInputType(InputType.TYPE_CLASS_TEXT);
                // Both fields are cleared so that values typed in phone mode are not reused. The
                // SMS field is hidden rather than cleared, and account mode never reads it.
                input1.setText("");
                input2.setText("");
            }
        });
        //获取验证码
        mSend = mRoot.findViewById(Ry.id.tysdkn_reg_dilog_send_sms);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In phone mode the first field holds the phone number. Only emptiness is checked
                // before a code is requested.
                String sms = input1.getText().toString().trim();
                if (TextUtils.isEmpty(sms)) {
                    show("请输入手机号码");
                    return;
                }
                SendMSG(sms);
            }
        });
        //注册 提交
        mRoot.findViewById(Ry.id.tysdkn_reg_dilog_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone_account = input1.getText().toString().trim();
                String pwd = input2.getText().toString().trim();
                // Phone mode requires phone, password and SMS code, while account mode requires
                // only account and password. The checks stop at the first empty field and show its
                // message.
                if (isPhone) {
                    String sms = input3.getText().toString().trim();
                    if (TextUtils.isEmpty(phone_account)) {
                        show("请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        show("请输入密码");
                        return;
                    }
                    if (TextUtils.isEmpty(sms)) {
                        show("请输入验证码");
                        return;
                    }
                    phoeR(phone_account, pwd, sms);
                } else {
                    if (TextUtils.isEmpty(phone_account)) {
                        show("账号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        show("密码不能为空");
                        return;
                    }
                    accountR(phone_account, pwd);
                }
            }
        });
        mRoot.findViewById(Ry.id.tysdkn_reg_dilog_retrun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRegisterCallBack != null) {
                    mOnRegisterCallBack.onBack();
                }
            }
        });

    }

    private void SendMSG(String username) {
        String tempCode = "SMS_10985435";
        NetHandler.SendMsg(username, tempCode, new NewNetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The countdown begins only on success, so after a failed send the button stays
                // clickable for a retry.
                timecount.start();
                show("验证码发送成功");
            }

            @Override
            public void onFail(OnetError error) {
                // Shows the server message when an error object is given, and a generic
                // send-failure message otherwise.
                if (null != error) {
                    show(error.getMsg());
                } else {
                    show("验证码发送失败");
                }
            }
        });
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mSend.setText("重新发送");
            mSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick disables the button and shows the whole seconds left. For example, 119500
            // ms remaining displays as 119 by integer division. onFinish enables the button again
            // with a resend label.
            mSend.setClickable(false);
            mSend.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    private void phoeR(String phone, String pwd, String code) {
        NetHandler.NewPhoneRegiste(phone, pwd, code, new MyCallBack(phone, pwd));
    }

    private void accountR(String account, String pwd) {
        NetHandler.NewAccountRegiste(account, pwd, new MyCallBack(account, pwd));
    }

    /**
     * Handles results for both kinds of registration. It keeps the submitted credentials so that a
     * success can hand them to OnRegisterCallBack.
     */
    private class MyCallBack implements NewNetCallBack<String> {
        String account, pwd;
        private final AlertDialog mShow;

        public MyCallBack(String account, String pwd) {

            View view = LayoutInflater.from(mActivity).inflate(
                    Ry.layout.tysdkn_dialog_progress, null, false);
            GifView gifView = view
                    .findViewById(Ry.id.tysdkn_dialog_register_progress_gif);
            gifView.setMovieResource(Ry.raw.tysdkn_processbar);
            // The progress dialog appears as soon as this callback is built, before the request is
            // sent, and the user cannot cancel it. Both onSuccess and onFail dismiss it.
            mShow = new AlertDialog.Builder(mActivity).setView(view).setCancelable(false).show();
            this.account = account;
            this.pwd = pwd;
        }

        @Override
        public void onSuccess(String result) {
            mShow.dismiss();
            if (mOnRegisterCallBack != null) {
                mOnRegisterCallBack.onRegisteSucc(account, pwd);
            }
        }

        @Override
        public void onFail(OnetError error) {
            mShow.dismiss();
            if (mOnRegisterCallBack != null) {
                mOnRegisterCallBack.ononRegisteFail(error);
            }
        }
    }

    /**
     * Implemented by the host. onRegisteSucc receives the credentials just submitted,
     * ononRegisteFail receives the server error, and onBack is called by the return button.
     */
    public interface OnRegisterCallBack {
        void onRegisteSucc(String account, String pwd);

        void ononRegisteFail(OnetError error);

        void onBack();
    }

}
