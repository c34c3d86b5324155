/*
 * Full-screen login screen for account and password. On submit it checks both trimmed fields and
 * calls TYRNetHandler.releaselogin. On success it notifies TYRSDK through loginchange, stores the
 * token in TRCore and closes. On failure it shows the message and calls loginFail with the code
 * appended. When the account has no mobile number and TRCore.mobileshowtime is positive, it posts
 * a BindTelR to run after that many seconds.
 */
package com.fentato.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentato.sdk.TYRT;
import com.fentato.sdk.bean.TYRRLoginBean;
import com.fentato.sdk.cb.NetCB;
import com.fentato.sdk.net.TYRNetHandler;
import com.fentato.sdk.run.BindTelR;
import com.fentato.sdk.util.RR;
import com.fentato.sdk.util.TYRColor;

/**
 * @Description 平台登录界面
 */
public class TYRLoginAct extends Activity {

	public static void launchLogin(Context context) {
		Intent intent = new Intent(context, TYRLoginAct.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(RR.layout.tyr_login);

		EditText accountEdit = findViewById(RR.id.tyr_login_account);
		EditText pwdEdit = findViewById(RR.id.tyr_login_pwd);
		View view = findViewById(RR.id.tyr_login_login);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String account = accountEdit.getText().toString().trim();
				String pwd = pwdEdit.getText().toString().trim();
				if (TextUtils.isEmpty(account)) {
					TYRT.show(TYRLoginAct.this, "账号不能为空");
					return;
				}
				if (TextUtils.isEmpty(pwd)) {
					TYRT.show(TYRLoginAct.this, "密码不能为空");
					return;
				}

				login(account, pwd);
			}
		});

		LinearLayout root = findViewById(RR.id.tyr_login_root);
		TYRColor.setWhiteBG(root);
		TYRColor.setGreenBG(view);
		TYRColor.setGrayBorderBG(accountEdit);
		TYRColor.setGrayBorderBG(pwdEdit);


	}

	private void login(String acc, String pwd) {
		TYRNetHandler.releaselogin(acc, pwd, new NetCB<TYRRLoginBean>() {
			@Override
			public void onSuc(TYRRLoginBean tyrrLoginBean) {
				String release_user_id = tyrrLoginBean.getRelease_user_id();
				String release_token = tyrrLoginBean.getRelease_token();
				TYRSDK.getInstance().loginchange(release_user_id, release_token);

				String release_mobile = tyrrLoginBean.getRelease_mobile();
				// Delay in seconds: for example, 3 gives a postDelayed of 3000 ms, and 0 skips the
				// prompt.
				int usc_show = TRCore.mobileshowtime;
				// Stored before finish so that later readers of TRCore get the new token.
				TRCore.relase_token = release_token;

				// 未绑定手机时，延时弹出绑定手机界面
				if (TextUtils.isEmpty(release_mobile) && usc_show > 0) {
					Handler handler = new Handler(Looper.getMainLooper());
					// Posted to a main-looper Handler instead of being tied to this Activity's
					// views, so it still runs after finish below.
					handler.postDelayed(new BindTelR(release_token, TYRLoginAct.this), usc_show * 1000);
				}
				finish();
			}

			@Override
			public void onFail(String msg, int code) {
				TYRT.show_e(TYRLoginAct.this, msg);
				// Message and code are joined with no separator; for example, "timeout" and 500
				// give "timeout500".
				TYRSDK.getInstance().loginFail(msg + code + "");
			}
		});
	}
}
