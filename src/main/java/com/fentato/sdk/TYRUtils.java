/*
 * Reads two JSON files from the app's assets and exposes their values, plus small device, package
 * and UI helpers. The parameter file supplies app id, key, game id, log switch, sub-SDK
 * parameters, channel ids and splash settings. The model file supplies module class names, which
 * getObjectByFullPackageName then builds by reflection. getSDKPara also writes appid and appkey
 * into TYR_KA and cp_game_id into TRCore, so code that reads those must run after it. para() calls
 * it on every lookup, re-reading the asset each time. Many getters also copy their result into
 * static TRCore fields.
 */
package com.fentato.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.fentato.sdk.bean.TYRModelP;
import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.core.TYRSDK;
import com.fentato.sdk.net.TYR_KA;
import com.fentato.sdk.switc.SwitchChannelHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.UUID;

/**
 * 工具类：读取 assets 中的模块配置(tyr_model.json)和渠道参数(tyr_para.json)，以及 SDK 用到的各种小工具
 */
public class TYRUtils {
    /** 模块配置：各个模块的完整类名 */
    public static final String MODEL_FILE = "tyr_model.json";
    /** 渠道参数：appid appkey 渠道号 子sdk参数 闪屏 日志开关 */
    public static final String PARA_FILE = "tyr_para.json";
    /** 平台 app 的包名，用来判断是否安装 */
    private static final String TYY_PACKAGE = "com.sdk.tyy";

    /**
     * Set only by getSDKPara, so it stays false until the parameter file has been read with "log"
     * equal to 1.
     */
    private static boolean sOutPutLog = false;
    /**
     * Cached module config: null until loadInterfacePara parses successfully, and reset to null on
     * a parse failure, so getModelPName retries on its next call.
     */
    private static TYRModelP sModelP;

    public static boolean isOutPutLog() {
        return sOutPutLog;
    }

    /**
     * Returns "" for a null context, a missing file or a read error, so callers can treat "" as
     * "not configured". The bytes are decoded as UTF-8 only once at the end, so a multi-byte
     * character split across two 1 KB chunks stays intact.
     */
    private static String readAssets(Context context, String name) {
        if (context == null) return "";
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Parses the same text getSDKPara returns; the "" returned when the file is absent fails to
     * parse, giving an empty object whose optString lookups all yield "". Each call also repeats
     * getSDKPara's writes to TYR_KA, TRCore and the log flag.
     */
    private static JSONObject para(Context context) {
        try {
            return new JSONObject(getSDKPara(context));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * 读取渠道参数，同时设置 appid appkey、cp_game_id、子sdk参数和日志开关；未配置时返回 ""
     */
    public static String getSDKPara(Context context) {
        String s = readAssets(context, PARA_FILE);
        // Returns before any static field is touched, so values set by an earlier successful read
        // are kept.
        if (TextUtils.isEmpty(s)) return "";
        try {
            // Only this constructor can throw here; on malformed text no field is set, yet the raw
            // text is still returned, and para() then falls back to an empty object.
            JSONObject jsonObject = new JSONObject(s);
            TYR_KA.A = jsonObject.optString("appid");
            TYR_KA.K = jsonObject.optString("appkey");
            TRCore.cp_game_id = jsonObject.optString("cp_game_id");
            // Only the number 1 turns logging on; a missing key reads as 0, which means off.
            sOutPutLog = jsonObject.optInt("log") == 1;
            TYRSDK.setSubSdkParam(jsonObject.optJSONObject("sub_sdk_param"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 读取模块配置
     */
    public static void loadInterfacePara(Context context) {
        // A missing file gives "", which fails to parse and leaves sModelP null.
        String s = readAssets(context, MODEL_FILE);
        try {
            JSONObject o = new JSONObject(s);
            // Argument order is init, login, pay, submit, application, splash; a missing key
            // becomes "".
            sModelP = new TYRModelP(o.optString("init"), o.optString("login"), o.optString("pay"),
                o.optString("submit"), o.optString("application"), o.optString("splash"));
        } catch (JSONException e) {
            sModelP = null;
        }
    }

    /**
     * Loads lazily; if the file can't be read or parsed, null is returned and the next call tries
     * again.
     */
    public static TYRModelP getModelPName(Context context) {
        if (sModelP == null) {
            loadInterfacePara(context);
        }
        return sModelP;
    }

    /**
     * Defaults to showing an error message when the module can't be built.
     */
    public static Object getObjectByFullPackageName(Context context, String className) {
        return getObjectByFullPackageName(context, className, true);
    }

    /**
     * 按完整类名创建模块，构造方法的参数为 context；失败返回 null，showErr 为 true 时提示
     */
    public static Object getObjectByFullPackageName(Context context, String className, boolean showErr) {
        // An empty name returns null without logging or a message, unlike the failure path below.
        if (TextUtils.isEmpty(className)) return null;
        try {
            // Uses the first public constructor with exactly one parameter that accepts the given
            // context. For example, a constructor taking Activity matches when an Activity is
            // passed, but is skipped when an Application context is passed.
            for (Constructor<?> c : Class.forName(className).getConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                // isInstance(null) is false, so a null context never matches any constructor.
                if (types.length == 1 && types[0].isInstance(context)) {
                    return c.newInstance(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both when an exception was thrown and when no constructor matched.
        TYRL.e("module not created", className);
        if (showErr) {
            TYRT.show_e(context, "模块创建失败 " + className);
        }
        return null;
    }

    /**
     * 切换渠道后取保存的渠道号，否则取 assets 中的
     */
    public static String getAgentID(Context context) {
        // Starts from the asset value, which is replaced by whatever SwitchChannelHandler holds
        // once its switch flag is set.
        String agent_id = getAgentID_固定取assets中的(context);
        if (SwitchChannelHandler.get_switch_tyy(context)) {
            agent_id = SwitchChannelHandler.get_tyy_agentid(context);
        }
        // Also stored in TRCore so other code can read the last value without a context.
        TRCore.agent_id = agent_id;
        return agent_id;
    }

    public static String getAgentID_固定取assets中的(Context context) {
        return para(context).optString("agent_id");
    }

    public static String getagent_app_id(Context context) {
        String agent_app_id = para(context).optString("agent_app_id");
        if (SwitchChannelHandler.get_switch_tyy(context)) {
            agent_app_id = SwitchChannelHandler.get_tyy_agent_app_id(context);
        }
        TRCore.agent_app_id = agent_app_id;
        return agent_app_id;
    }

    /**
     * A failed lookup yields an empty PackageInfo, so the version code comes back as 0 and the
     * version name as null.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static int getVersionCode(Context context) {
        TRCore.verCode = packageInfo(context).versionCode;
        return TRCore.verCode;
    }

    public static String getVersionName(Context context) {
        TRCore.verName = packageInfo(context).versionName;
        return TRCore.verName;
    }

    public static int targetSdkVersion_get(Context context) {
        TRCore.targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        return TRCore.targetSdkVersion;
    }

    public static String geAndroid_id(Context context) {
        // Appending "" turns a null id into the text "null" instead of a null reference.
        TRCore.android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "";
        return TRCore.android_id;
    }

    public static String getUA(Context context) {
        // With a null context, the value cached by the previous call is returned, which is null if
        // there was none.
        if (context == null) return TRCore.useragent;
        TRCore.useragent = WebSettings.getDefaultUserAgent(context);
        return TRCore.useragent;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * is the "not installed" signal.
     */
    public static boolean isInstallTYY(Context context) {
        try {
            context.getPackageManager().getPackageInfo(TYY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getUniquePsuedoID() {
        // After the "35" prefix comes one digit per Build field: the last digit of that field's
        // length. For example, a BOARD of length 17 contributes 7. The result depends only on
        // build properties, so devices with identical builds get the same value.
        String id = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
            + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(id.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static String map2Json(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    /**
     * Produces exactly the same text as map2Json.
     */
    public static String map2Jsonzy(Map<String, String> map) {
        return map2Json(map);
    }

    /**
     * The dialog can't be dismissed with back; it is returned even when the activity is finishing
     * and it was never shown, so the caller must dismiss it either way.
     */
    public static ProgressDialog showWaitDialog(Activity activity, String msg) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The radius is in pixels and applies to all four corners.
     */
    public static Drawable generateDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean appisLand(Activity activity) {
        return isLand(activity);
    }

    /**
     * Reads "splash_land" or "splash_port" from the parameter file; "" when the key is absent.
     */
    public static String getSplashImgName(Context context, boolean isLand) {
        return para(context).optString(isLand ? "splash_land" : "splash_port");
    }

    public static String getSplashBGC(Context context) {
        return para(context).optString("splash_bgc");
    }

    /**
     * Returns null when the file is missing, and also when BitmapFactory can't decode the data.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Only the scale type is set; the context is not used.
     */
    public static void setSplashIMG_SC(Context context, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public static String getGameName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // String.valueOf keeps the cached name non-null.
        TRCore.sGameName = String.valueOf(context.getPackageManager().getApplicationLabel(info));
        return TRCore.sGameName;
    }

    public static String getJumpActivityNameByManifest(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // "" when the manifest has no meta-data block; Bundle.getString returns null when the
            // key is missing or holds a non-string value.
            return info.metaData == null ? "" : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The class name is resolved in the caller's own package; finishing after the start takes the
     * current activity off the back stack.
     */
    public static void startGameMainActivity(Activity activity, String className) {
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        activity.startActivity(intent);
        activity.finish();
    }
}
