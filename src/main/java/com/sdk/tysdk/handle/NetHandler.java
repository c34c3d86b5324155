/*
 * Wraps each platform call by building the action URL, a parameter map and a Reply, which folds
 * all listener outcomes into one success path and one failure path. On success the data string is
 * passed on unchanged when the target type is String, and is parsed into the given bean with Gson
 * otherwise. There are two callback styles: NewNetCallBack is typed, while NetCallBack takes
 * untyped results through onInitSuccess and onInitFail. No thread switch is made here.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;

import com.google.gson.Gson;
import com.sdk.tysdk.bean.IMG;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.onNetListener;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.Config;
import com.sdk.tysdk.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台接口：Config.TYY_BASE_URL + "/sdk/" + 接口名，回复的 data 交给回调
 */
public class NetHandler {

    private static String url(String action) {
        return Config.TYY_BASE_URL + "/sdk/" + action;
    }

    /** 把 onNetListener 的各种失败合成一个 fail */
    private abstract static class Reply implements onNetListener {
        abstract void ok(String data);

        abstract void fail(OnetError error);

        public void getSuccess(String jsonData) {
            ok(jsonData);
        }

        public void getError(OnetError error) {
            fail(error);
        }

        /**
         * Failures found on the device get local codes that sit apart from server codes: -2 when
         * the reply is not JSON and -3 when it is empty.
         */
        public void parseError() {
            fail(new OnetError(-2, "数据解析失败"));
        }

        public void getNull() {
            fail(new OnetError(-3, "服务器没有返回数据"));
        }

        /**
         * afterParse does nothing, so it never reaches the caller.
         */
        public void afterParse(OnetBean tokenBean) {
        }

        /**
         * Login-expired, interface-expired and bind-phone replies all arrive as ordinary failures
         * that keep the server's code. A caller has to read getCode to tell them apart.
         */
        public void needLoginOverdue(OnetError error) {
            fail(error);
        }

        public void interfaceOverdue(OnetError error) {
            fail(error);
        }

        public void needBindPhone(OnetError error) {
            fail(error);
        }
    }

    private static <T> Reply reply(final Class<T> type, final NewNetCallBack<T> cb) {
        return new Reply() {
            void ok(String data) {
                // String targets skip Gson, so the raw data text is delivered, and Class.cast
                // satisfies the generic type. Any other type is parsed by a new Gson. A
                // JsonSyntaxException from Gson is not turned into fail here.
                cb.onSuccess(type == String.class ? type.cast(data) : new Gson().fromJson(data, type));
            }

            void fail(OnetError error) {
                cb.onFail(error);
            }
        };
    }

    private static <T> Reply reply(final Class<T> type, final NetCallBack cb) {
        return new Reply() {
            void ok(String data) {
                // Works like the typed reply, but the result goes through NetCallBack's generic
                // methods, so each caller picks the type it reads the result as.
                cb.onInitSuccess(type == String.class ? type.cast(data) : new Gson().fromJson(data, type));
            }

            void fail(OnetError error) {
                cb.onInitFail(error);
            }
        };
    }

    /**
     * Reads the arguments as key, value pairs: params("a", 1, "b", 2) gives {a=1, b=2}. An odd
     * count throws ArrayIndexOutOfBoundsException on the last key, a non-String key throws
     * ClassCastException, and a repeated key keeps the later value.
     */
    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public static void init(NewNetCallBack<NewInitSdkBean> cb) {
        // Init sends an empty parameter map.
        HttpUtils.onNetAcition(url("init"), params(), reply(NewInitSdkBean.class, cb));
    }

    /** 登录成功时先保存 token */
    public static void dologin(Activity activity, String username, String pwd, final NewNetCallBack<TYUserInfo> cb) {
        // The token is stored before the caller is told, so any request the caller starts from
        // onSuccess already sends it.
        HttpUtils.onNetAcition(url("login"), params("username", username, "password", pwd), reply(TYUserInfo.class, new NewNetCallBack<TYUserInfo>() {
            @Override
            public void onSuccess(TYUserInfo result) {
                TYAppService.token = result.token;
                cb.onSuccess(result);
            }

            @Override
            public void onFail(OnetError error) {
                cb.onFail(error);
            }
        }));
    }

    public static void SendMsg(String phone, String smsType, NewNetCallBack<String> cb) {
        HttpUtils.onNetAcition(url("sendsms"), params("mobile", phone, "smstype", smsType), reply(String.class, cb));
    }

    public static void bindNewPWD(String phone, String pwd, String code, NetCallBack cb) {
        HttpUtils.onNetAcition(url("resetpwd"), params("mobile", phone, "password", pwd, "code", code), reply(String.class, cb));
    }

    public static void NewPhoneRegiste(String phone, String pwd, String code, NewNetCallBack<String> cb) {
        HttpUtils.onNetAcition(url("regphone"), params("mobile", phone, "password", pwd, "code", code), reply(String.class, cb));
    }

    public static void NewAccountRegiste(String account, String pwd, NewNetCallBack<String> cb) {
        HttpUtils.onNetAcition(url("regaccount"), params("username", account, "password", pwd), reply(String.class, cb));
    }

    public static void upload(String base64, NetCallBack cb) {
        // Joining the token with "" sends the text null when no token is set. The image goes as a
        // separate base64 argument, and the reply is parsed into IMG.
        HttpUtils.onNetAcition(url("upload"), params("token", TYAppService.token + ""), base64, reply(IMG.class, cb));
    }

    public static void nickNameAvatar(String portrait, String nickname, NetCallBack cb) {
        HttpUtils.onNetAcition(url("avatar"), params("token", TYAppService.token + "", "portrait", portrait, "nickname", nickname), reply(String.class, cb));
    }

    public static void setInfo(Map<String, Object> role, NetCallBack cb) {
        // Adds the token to the caller's own map before sending, so that map changes and must be
        // mutable.
        role.put("token", TYAppService.token + "");
        HttpUtils.onNetAcition(url("roleinfo"), role, reply(String.class, cb));
    }
}
