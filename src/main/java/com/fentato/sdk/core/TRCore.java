/*
 * Process-wide static state: game and channel IDs, version and device data, the login token and
 * bind-prompt delays, all read and written directly by other classes. setpackageName ignores empty
 * input, and getpackageName returns an empty string rather than null. clear resets only the init
 * flag, the token and the two prompt delays, and leaves the IDs and device data as they were.
 */
package com.fentato.sdk.core;

import android.text.TextUtils;

import com.fentato.sdk.TYRL;

import org.json.JSONObject;

/**
 * @Description 核心类
 */
public class TRCore {
	public static boolean selfPay = false;

	/**
	 * 游戏id 及渠道相关参数
	 */
	public static String cp_game_id = "";
	public static String agent_id = "";
	public static String agent_app_id = "";

	/**
	 * 用户的登录token
	 */
	public static String relase_token = "";

	/**
	 * 用户绑定弹窗的时间配置
	 */
	public static int usernameshowtime = 0;
	/**
	 * TYRLoginAct reads this as the delay in seconds before the bind-phone prompt; a value of 0 or
	 * less disables the prompt.
	 */
	public static int mobileshowtime = 0;

	/**
	 * 版本号
	 */
	public static int verCode = 0;
	public static String verName = "";
	public static int targetSdkVersion = 0;

	/**
	 * 设备相关信息
	 */
	public static String android_id = "";
	public static String useragent = "";

	/**
	 * 是否横屏
	 */
	public static boolean isLand = false;

	/**
	 * 是否初始化成功了
	 */
	public static boolean isInit = false;

	/**
	 * 游戏的名字
	 */
	public static String sGameName = "";

	/**
	 * 当前渠道接入的子版本参数
	 */
	public static JSONObject sub_sdk_param = null;

	/**
	 * 包名
	 */
	private static String packageName;
	public static void setpackageName(String pkgName) {
		TYRL.e("包名 "+pkgName);
		if (!TextUtils.isEmpty(pkgName)) {
			TRCore.packageName = pkgName;
		}
	}

	public static String getpackageName() {
		if (TextUtils.isEmpty(TRCore.packageName)) {
			return "";
		} else {
			return TRCore.packageName;
		}
	}

	public static boolean installTYY = false;

	/**
	 * 让原来的用户数据无效
	 */
	public static void clear(){
		isInit = false;
		relase_token = "";
		usernameshowtime = 0;
		mobileshowtime = 0;
	}
}
