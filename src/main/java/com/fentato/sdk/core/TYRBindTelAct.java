/*
 * Full-screen form that binds a phone number to the account whose release token comes in the
 * launch Intent. Send-code needs only a phone number, and a true result starts SendMsgTimer on the
 * send-code view. Bind needs phone, code and password, and it closes the screen only on a true
 * result. Both requests go through TYRNetHandler with NetCB callbacks that pass their outcome text
 * to TYRT.show.
 */
package com.fentato.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentato.sdk.TYRT;
import com.fentato.sdk.cb.NetCB;
import com.fentato.sdk.handler.SendMsgTimer;
import com.fentato.sdk.net.TYRNetHandler;
import com.fentato.sdk.util.RR;
import com.fentato.sdk.util.TYRColor;

/**
 * @Description 绑定手机界面
 */
public class TYRBindTelAct extends Activity {

	/**
	 * Prefixing "" turns a null token into the text "null" instead of a null extra, so onCreate
	 * always reads a string.
	 */
	public static void launchBindTel(Context context, String release_token) {
		Intent intent = new Intent(context, TYRBindTelAct.class);
		intent.putExtra("release_token", "" + release_token);
		context.startActivity(intent);
	}

	/**
	 * Built in onCreate around the send-code view and started after each successful code send.
	 */
	private SendMsgTimer mMsgTimer;
	private String mRelease_token;
	private TextView mSendcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(RR.layout.tyr_bind_tel);

		EditText phoneEdit = findViewById(RR.id.tyr_bind_tel_phone);
		EditText code = findViewById(RR.id.tyr_bind_tel_code);
		EditText pwd = findViewById(RR.id.tyr_bind_tel_pwd);

		View view = findViewById(RR.id.tyr_bind_tel_bind);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fields are checked in screen order, and only the first empty one is reported;
				// input is trimmed, so a field holding only spaces counts as empty.
				String account = phoneEdit.getText().toString().trim();
				String telcode = code.getText().toString().trim();
				String pwd1 = pwd.getText().toString().trim();
				if (TextUtils.isEmpty(account)) {
					TYRT.show(TYRBindTelAct.this, "手机号不能为空");
					return;
				}
				if (TextUtils.isEmpty(telcode)) {
					TYRT.show(TYRBindTelAct.this, "验证码不能为空");
					return;
				}
				if (TextUtils.isEmpty(pwd1)) {
					TYRT.show(TYRBindTelAct.this, "登录密码不能为空");
					return;
				}

				bindPhone(account, telcode, pwd1);
			}
		});

		// Read before any click can fire, so both network calls use the token given to
		// launchBindTel.
		mRelease_token = getIntent().getStringExtra("release_token");
		mSendcode = findViewById(RR.id.tyr_bind_tel_sendcode);
		mSendcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String account = phoneEdit.getText().toString().trim();
				if (TextUtils.isEmpty(account)) {
					TYRT.show(TYRBindTelAct.this, "手机号不能为空");
					return;
				}
				sendcode(account);

			}
		});
		// Must exist before sendcode's success callback calls start on it.
		mMsgTimer = new SendMsgTimer(mSendcode);

		LinearLayout root = findViewById(RR.id.tyr_bind_tel_root);
		TYRColor.setWhiteBG(root);
		TYRColor.setGreenBG(view);
		TYRColor.setGreenBGNo(mSendcode);
		TYRColor.setGrayBorderBG(phoneEdit);
		TYRColor.setGrayBorderBG(code);
		TYRColor.setGrayBorderBG(pwd);


	}

	private void bindPhone(String account, String code, String pwd) {
		TYRNetHandler.bindPhone(mRelease_token, account, code, pwd, new NetCB<Boolean>() {
			@Override
			public void onSuc(Boolean aBoolean) {
				// Only a true result finishes the screen; a false result or a failure leaves the
				// form open for another try.
				if (aBoolean) {
					TYRT.show(TYRBindTelAct.this, "绑定成功");
					finish();
				} else {
					TYRT.show(TYRBindTelAct.this, "绑定失败");
				}

			}

			@Override
			public void onFail(String msg, int code) {
				TYRT.show(TYRBindTelAct.this, "绑定失败" + msg);
			}
		});
	}

	private void sendcode(String phone) {

		TYRNetHandler.sendCode(mRelease_token, phone, new NetCB<Boolean>() {
			@Override
			public void onSuc(Boolean aBoolean) {
				// The message appends the Boolean, so its text ends in "true".
				if (aBoolean) {
					TYRT.show(TYRBindTelAct.this, "发送成功" + aBoolean);
					mMsgTimer.start();
				} else {
					TYRT.show(TYRBindTelAct.this, "发送失败");
				}

			}

			@Override
			public void onFail(String msg, int code) {
				TYRT.show(TYRBindTelAct.this, "发送失败" + msg);
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
