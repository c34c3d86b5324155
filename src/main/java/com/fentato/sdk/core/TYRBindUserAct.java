/*
 * Full-screen form that binds an account name and password to the user identified by the release
 * token from the launch Intent. The bind button checks that both trimmed fields are non-empty and
 * then calls TYRNetHandler.bindUser. Any server answer, true or false, shows a message and closes
 * the screen. A network failure shows the message and keeps the screen open.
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

import com.fentato.sdk.TYRT;
import com.fentato.sdk.cb.NetCB;
import com.fentato.sdk.net.TYRNetHandler;
import com.fentato.sdk.util.RR;
import com.fentato.sdk.util.TYRColor;

/**
 * @Description 绑定用户
 */
public class TYRBindUserAct extends Activity {

    public static void launchBindUser(Context context, String release_token) {
        Intent intent = new Intent(context, TYRBindUserAct.class);
        // Concatenation stores "null" for a null token, so the extra is never absent.
        intent.putExtra("release_token", "" + release_token);
        context.startActivity(intent);
    }

    private String mRelease_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(RR.layout.tyr_bind_user);

        EditText accountEdit = findViewById(RR.id.tyr_bind_user_account);
        EditText pwdEdit = findViewById(RR.id.tyr_bind_user_pwd);

        View view = findViewById(RR.id.tyr_bind_user_bind);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();
                // Account is checked before password; only the first empty field is reported, and
                // nothing is sent.
                if (TextUtils.isEmpty(account)) {
                    TYRT.show(TYRBindUserAct.this, "账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    TYRT.show(TYRBindUserAct.this, "密码不能为空");
                    return;
                }

                bindUser(account, pwd);
            }
        });

        // Read once here and reused by every bind attempt.
        mRelease_token = getIntent().getStringExtra("release_token");

        LinearLayout root = findViewById(RR.id.tyr_bind_user_root);
        TYRColor.setWhiteBG(root);
        TYRColor.setGreenBG(view);
        TYRColor.setGrayBorderBG(accountEdit);
        TYRColor.setGrayBorderBG(pwdEdit);

    }

    private void bindUser(String username, String pwd) {
        TYRNetHandler.bindUser(mRelease_token, username, pwd, new NetCB<Boolean>() {

            @Override
            public void onSuc(Boolean aBoolean) {
                if (aBoolean) {
                    TYRT.show(TYRBindUserAct.this, "绑定成功");
                } else {
                    TYRT.show(TYRBindUserAct.this, "绑定失败_");
                }
                // Finishes whatever the Boolean is, whereas TYRBindTelAct stays open on false.
                finish();
            }

            @Override
            public void onFail(String msg, int code) {
                // onFail does not call finish, so the user can try again.
                TYRT.show(TYRBindUserAct.this, "绑定失败" + msg);
            }
        });
    }
}
