/*
 * Drives a password-reset form inside a given root view. The send button requests an SMS code for
 * the entered phone number; on success a two-minute countdown keeps the button unclickable. The
 * submit button checks the phone number, two matching new passwords and the code, then calls
 * NetHandler.bindNewPWD. Both the back button and a successful reset call the supplied listener
 * with a null view. All messages are shown through AppUtils.show.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Ry;

public class ForgetHandler {

	View mRoot;
	Activity mActivity;
	/**
	 * init runs immediately, so root must already contain every view it looks up.
	 */
	public ForgetHandler(View root,Activity activity,View.OnClickListener view){
		mRoot=root;
		mActivity=activity;
		this.view=view;
		init();
	}

	private Button mSend;
	private View.OnClickListener view;
	private void init() {
		mSend = mRoot.findViewById(Ry.id.tysdkn_dialog_forget_b1);
		mRoot.findViewById(Ry.id.tysdkn_dialog_forget_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(view!=null){
					// The listener receives null rather than the clicked view, so it must not rely
					// on its argument.
					view.onClick(null);
				}
			}
		});
		final EditText phone = mRoot.findViewById(Ry.id.tysdkn_dialog_forget_input1);
		final EditText pwd1 = mRoot.findViewById(Ry.id.tysdkn_dialog_forget_input2);
		final EditText pwd2 = mRoot.findViewById(Ry.id.tysdkn_dialog_forget_input3);
		final EditText sms = mRoot.findViewById(Ry.id.tysdkn_dialog_forget_input4);
		mRoot.findViewById(Ry.id.tysdkn_dialog_forget_b2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String trim1 = phone.getText().toString().trim();
				String trim2 = pwd1.getText().toString().trim();
				String trim3 = pwd2.getText().toString().trim();
				String trim4 = sms.getText().toString().trim();
				// Checks run in order and stop at the first failure with its message. The two
				// passwords are compared after trimming, so "abc " equals "abc".
				if (TextUtils.isEmpty(trim1)) {
					show("请输入手机号码");
					return;
				}
				if (TextUtils.isEmpty(trim2)) {
					show("请输入新密码");
					return;
				}
				if (TextUtils.isEmpty(trim3)) {
					show("请再次输入新密码");
					return;
				}
				if(!TextUtils.equals(trim3, trim2)){
					show("2次密码不一致");
					return;
				}
				if (TextUtils.isEmpty(trim4)) {
					show("请输入验证码");
					return;
				}
				bind(trim1,trim2,trim4);
			}
		});
		mSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String wx_phone = phone.getText().toString().trim();
				if (TextUtils.isEmpty(wx_phone)) {
					show("请输入手机号码");
					return;
				}
				send(wx_phone);
			}
		});
	}
	
	
	

	/**
	 * Two minutes in one-second ticks. onTick shows whole seconds left: 59500 ms remaining shows
	 * as "59秒".
	 */
	private TimeCount timecount=new TimeCount(120000, 1000);
	
	@SuppressWarnings("deprecation")
	void show(String s){
		AppUtils.show(mActivity, s);
	}
	
	/**
	 * 倒计时类
	 */
	private class TimeCount extends CountDownTimer {
		TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {//计时完毕时触发
			mSend.setText("重新发送");
			mSend.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			// Clickability is cleared on every tick and restored only in onFinish, so the button
			// stays locked for the whole countdown.
			mSend.setClickable(false);
			mSend.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	
	
	private void send(String name) {
		NetHandler.SendMsg(name, "SMS_25920210", new NewNetCallBack<String>() {
			@Override
			public void onSuccess(String gamePacke) {
				// The timer starts only after a successful send, so a failed request leaves the
				// button usable at once.
				timecount.start();
				show("验证码发送成功");
			}

			@Override
			public void onFail(OnetError error) {
				if(null!=error){
					show(error.getMsg());
				}else{
					show("验证码发送失败");
				}
			}
		});
	}

	private void bind(String name,String pwd,String code) {
		NetHandler.bindNewPWD(name,pwd, code, new NetCallBack() {
			@Override
			public <T> void onInitSuccess(T result) {
				show("找回密码成功 ");
				if(view!=null){
					view.onClick(null);
				}
			}

			@Override
			public <T> void onInitFail(T result) {
				// Assumes the failure result is always an OnetError.
				OnetError m=(OnetError) result;
				String msg = m.getMsg();
				show("找回密码失败 "+msg);
			}
		});
	}
	
}
