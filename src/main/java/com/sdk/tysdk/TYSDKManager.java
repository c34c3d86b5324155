/*
 * Holds the platform SDK's process-wide state in static fields and drives its flows. initSDK
 * copies app credentials and device data into TYAppService and runs the async init call. Login and
 * Pay store the game's listeners statically and open TYActivity, which is expected to report
 * results through them. The floating button and logout both depend on TYAppService.tyuserinfo,
 * which login fills and logout or GoOut clears. setInfo reports role data, using the stored server
 * id as a fallback.
 */
package com.sdk.tysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.tysdk.bean.DeviceMsg;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYParam;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.InitSDKListener;
import com.sdk.tysdk.interfaces.NeedLogoutCallBack;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.OnLoginListener;
import com.sdk.tysdk.interfaces.OnPaymentListener;
import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;
import com.sdk.tysdk.ui.TYActivity;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.LG;

import java.util.HashMap;

/**
 * 平台 SDK 的接口和状态：初始化、登录、支付、悬浮窗、退出、角色信息
 */
public class TYSDKManager {
    private static final String TAG = "TYSDKManager";
    private static final String FLOAT_TAG = "tysdk_float_view";
    private static TYSDKManager sInstance;

    /**
     * Replaced by every call to initSDK, Login and Pay, so it always holds the most recent
     * activity passed in.
     */
    public static Activity sActivity;
    public static NeedLogoutCallBack mNeedLogoutCallBack;
    /** 游戏的切换账号回调，未设置时用户中心不显示切换账号 */
    public static Object sSwitchUserCallBack;
    public static boolean isShowLogingErrorMsg = true;
    public static OnLoginListener sOnLoginListener;
    public static OnPaymentListener sOnPaymentListener;

    /**
     * Empty until setServerID is called, and used by setInfo only when the role map has no
     * "serverid".
     */
    private String mServerID = "";

    public static synchronized TYSDKManager getInstance() {
        if (sInstance == null) {
            sInstance = new TYSDKManager();
        }
        return sInstance;
    }

    /**
     * 登录过期：清除登录用户，通知游戏
     */
    public static void GoOut() {
        TYAppService.token = null;
        TYAppService.tyuserinfo = null;
        if (mNeedLogoutCallBack != null) {
            mNeedLogoutCallBack.onLoginOut();
        }
    }

    public void initSDK(final Activity activity, TYParam param, boolean isDebug, final InitSDKListener listener) {
        sActivity = activity;
        LG.isdebug = isDebug;
        TYAppService.appid = param.TY_APPID;
        TYAppService.clientId = param.TY_CLIENTID;
        // Both client id fields receive the same TY_CLIENTID value.
        TYAppService.clientIdEntifier = param.TY_CLIENTID;
        TYAppService.clientKey = param.TY_CLIENTKEY;
        TYAppService.targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        DeviceMsg dm = new DeviceMsg();
        dm.android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        dm.imeil = "";
        TYAppService.dm = dm;
        // Runs asynchronously. listener.onSuccess is called only after the result is stored, so
        // code inside it can read sNewInitSdkBean.
        NetHandler.init(new NewNetCallBack<NewInitSdkBean>() {
            @Override
            public void onSuccess(NewInitSdkBean result) {
                TYAppService.sNewInitSdkBean = result;
                listener.onSuccess();
            }

            @Override
            public void onFail(OnetError error) {
                // On failure only a message is shown; the listener gets no callback.
                AppUtils.show(activity, "初始化失败 " + error.getMsg());
            }
        });
    }

    public void Login(Activity activity, OnLoginListener listener, NeedLogoutCallBack needLogoutCallBack) {
        sActivity = activity;
        sOnLoginListener = listener;
        mNeedLogoutCallBack = needLogoutCallBack;
        // The result arrives later through the sOnLoginListener stored above, not as a return
        // value.
        activity.startActivity(new Intent(activity, TYActivity.class));
    }

    public void Pay(Activity activity, TYPayParam param, OnPaymentListener listener) {
        sActivity = activity;
        sOnPaymentListener = listener;
        Intent intent = new Intent(activity, TYActivity.class);
        // TYActivity reads this extra to know it should run the payment flow instead of login.
        intent.putExtra(TYActivity.PAY_PARAM, param);
        activity.startActivity(intent);
    }

    /**
     * 登录后在游戏界面左上角显示悬浮按钮，点击打开用户中心
     */
    public void showFloatView(final Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Does nothing before login, and the tag check stops a second button being added on
        // repeated calls.
        if (TYAppService.tyuserinfo == null || decor.findViewWithTag(FLOAT_TAG) != null) {
            return;
        }
        TextView floatView = new TextView(activity);
        floatView.setTag(FLOAT_TAG);
        floatView.setText("TY");
        floatView.setTextColor(Color.WHITE);
        floatView.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#FF7A00"));
        floatView.setBackground(bg);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TYActivity.class);
                // This extra makes TYActivity open the user center.
                intent.putExtra(TYActivity.USER_CENTER, true);
                activity.startActivity(intent);
            }
        });
        // 48 dp converted to pixels; for example, a density of 2.0 gives a 96 × 96 px button.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        // The decor view is a FrameLayout, so FrameLayout parameters place the button at the top
        // start corner.
        decor.addView(floatView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START));
    }

    public void removeFloatView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View floatView = decor.findViewWithTag(FLOAT_TAG);
        if (floatView != null) {
            decor.removeView(floatView);
        }
    }

    /**
     * 退出游戏的确认框，确定后交给回调
     */
    public void LogOut(Activity activity, final UserLoginOutFinishCallBack callBack) {
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定要退出游戏吗？")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog only asks for confirmation; closing the game is left to the
                    // callback.
                    callBack.LoginOut();
                }
            }).setNegativeButton("取消", null).show();
    }

    /**
     * 注销平台用户，去掉悬浮窗
     */
    public void logout(Activity activity) {
        TYAppService.token = null;
        TYAppService.tyuserinfo = null;
        // A null activity still clears the session; only the button removal is skipped.
        if (activity != null) {
            removeFloatView(activity);
        }
    }

    /**
     * 注销平台用户并关闭游戏界面
     */
    public void exit(Activity activity) {
        // activity must be non-null here, because finish is called on it after logout.
        logout(activity);
        activity.finish();
    }

    public void setServerID(String serverID) {
        mServerID = serverID;
    }

    public void setInfo(Activity activity, HashMap<String, Object> role) {
        // The caller's map is modified in place when the fallback server id is added.
        if (!role.containsKey("serverid")) {
            role.put("serverid", mServerID);
        }
        NetHandler.setInfo(role, new NetCallBack() {
            @Override
            public <T> void onInitSuccess(T result) {
                LG.e(TAG, "setInfo ok");
            }

            @Override
            public <T> void onInitFail(T result) {
                // The failure value is cast to OnetError, so NetHandler must pass that type.
                LG.e(TAG, "setInfo fail " + ((OnetError) result).getMsg());
            }
        });
    }
}
