/*
 * Drives the login, account-binding and phone-binding screens under Robolectric and checks that
 * each one refuses blank fields with a toast. It then checks that role reporting through the
 * TYRSDK singleton throws NullPointerException with a message naming the first missing field. The
 * @Before hook runs the demo game's init first, so the singleton is set up for both tests.
 */
package com.fentato.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.widget.EditText;

import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.constan.UserUploadType;
import com.fentato.sdk.util.RR;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testact.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    @Before
    public void init() {
        initedGame();
    }

    /**
     * Writes straight into an EditText found on an Activity. The inherited type searches from a
     * View root instead, and this overload is chosen whenever the first argument is an Activity.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Each click comes after one more field is filled, so each toast names the next field still
     * blank in the screen's own check order: account before password, and phone before code before
     * login password.
     */
    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        TYRLoginAct login = Robolectric.buildActivity(TYRLoginAct.class).setup().get();
        login.findViewById(RR.id.tyr_login_login).performClick();
        assertEquals("< 账号不能为空 >", ShadowToast.getTextOfLatestToast());
        type(login, RR.id.tyr_login_account, "someone");
        login.findViewById(RR.id.tyr_login_login).performClick();
        assertEquals("< 密码不能为空 >", ShadowToast.getTextOfLatestToast());

        TYRBindUserAct bindUser = Robolectric.buildActivity(TYRBindUserAct.class).setup().get();
        type(bindUser, RR.id.tyr_bind_user_account, "someone");
        bindUser.findViewById(RR.id.tyr_bind_user_bind).performClick();
        assertEquals("< 密码不能为空 >", ShadowToast.getTextOfLatestToast());

        TYRBindTelAct bindTel = Robolectric.buildActivity(TYRBindTelAct.class).setup().get();
        bindTel.findViewById(RR.id.tyr_bind_tel_sendcode).performClick();
        assertEquals("< 手机号不能为空 >", ShadowToast.getTextOfLatestToast());
        type(bindTel, RR.id.tyr_bind_tel_phone, "13800000000");
        bindTel.findViewById(RR.id.tyr_bind_tel_bind).performClick();
        assertEquals("< 验证码不能为空 >", ShadowToast.getTextOfLatestToast());
        type(bindTel, RR.id.tyr_bind_tel_code, "123456");
        bindTel.findViewById(RR.id.tyr_bind_tel_bind).performClick();
        assertEquals("< 登录密码不能为空 >", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first call carries only a role id, so the unset-scene message is expected. After the
     * type, name and level are filled, an empty zone id is expected to fail the zone check, so an
     * empty string counts as missing just as null would.
     */
    @Test
    public void roleReportRefusesMissingFields() {
        TYRUploadInfo info = new TYRUploadInfo();
        info.setRoleid("r1");
        assertEquals("角色信息场景未设置 UNDEFINED",
            assertThrows(NullPointerException.class, () -> TYRSDK.getInstance().reportedRoleInfo(info)).getMessage());
        info.setType(UserUploadType.JOIN_SERVER);
        info.setRolename("name");
        info.setRolelevel("1");
        info.setZoneid("");
        assertEquals("zoneid 为 null",
            assertThrows(NullPointerException.class, () -> TYRSDK.getInstance().reportedRoleInfo(info)).getMessage());
    }
}
