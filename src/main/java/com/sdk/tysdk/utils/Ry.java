/*
 * Resolves the SDK's layout, view and raw resource ids by name at run time, searching the app's
 * own package. init stores a Context. Each of the nested layout, id and raw classes fills all of
 * its fields once, when that class is first touched, by calling getId with the stored Context. A
 * nested class first touched before init keeps every field at 0 for the life of the process. A
 * later init does not recompute those fields.
 */
package com.sdk.tysdk.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 平台 SDK 的资源：按名字取 id，先调用 init
 */
public final class Ry {

	/**
	 * Static for the whole process, and init is the only method that writes it.
	 */
	private static Context mContext;

	/**
	 * 在用到 layout id raw 之前调用；它们在类加载时取一次
	 */
	public static void init(Context context) {
		// A null argument is ignored, so a later call with null cannot wipe a context stored
		// earlier.
		if (context != null) {
			mContext = context;
		}
	}

	public static int getId(String identifier, String defType, Context context) {
		// Returns 0, which Android never assigns to a real resource, when the context, type or
		// name is missing.
		if (context == null || TextUtils.isEmpty(defType) || TextUtils.isEmpty(identifier)) {
			return 0;
		}
		// getIdentifier searches the app's own package name, so these resources must be merged
		// into the app. An unknown name such as nope of type id also yields 0.
		return context.getResources().getIdentifier(identifier, defType, context.getPackageName());
	}

	/**
	 * Plain static ints set in this class's static initializer. Each lookup is independent, so the
	 * order of the fields does not matter.
	 */
	public static final class layout {
		/**
		 * If Ry.layout.tysdkn_login is read before Ry.init, mContext is still null, getId returns
		 * 0, and every layout field in this class stays 0.
		 */
		public static int tysdkn_login = Ry.getId("tysdkn_login", "layout", mContext);
		public static int tysdkn_logining = Ry.getId("tysdkn_logining", "layout", mContext);
		public static int tysdkn_register = Ry.getId("tysdkn_register", "layout", mContext);
		public static int tysdkn_forget = Ry.getId("tysdkn_forget", "layout", mContext);
		public static int tysdkn_account_item = Ry.getId("tysdkn_account_item", "layout", mContext);
		public static int tysdkn_web = Ry.getId("tysdkn_web", "layout", mContext);
		public static int tysdkn_dialog_progress = Ry.getId("tysdkn_dialog_progress", "layout", mContext);
		public static int tysdkn_ssv = Ry.getId("tysdkn_ssv", "layout", mContext);
		public static int tysdkn_webview_f = Ry.getId("tysdkn_webview_f", "layout", mContext);
	}

	/**
	 * View ids resolve the same once-only way. A name that exists but is absent from the inflated
	 * layout gives no error here, and findViewById returns null later.
	 */
	public static final class id {
		public static int tysdkn_account_item_name = Ry.getId("tysdkn_account_item_name", "id", mContext);
		public static int tysdkn_account_item_delete = Ry.getId("tysdkn_account_item_delete", "id", mContext);
		public static int tysdkn_dialog_register_progress_gif = Ry.getId("tysdkn_dialog_register_progress_gif", "id", mContext);
		public static int tysdkn_dialog_forget_input1 = Ry.getId("tysdkn_dialog_forget_input1", "id", mContext);
		public static int tysdkn_dialog_forget_input4 = Ry.getId("tysdkn_dialog_forget_input4", "id", mContext);
		public static int tysdkn_dialog_forget_b1 = Ry.getId("tysdkn_dialog_forget_b1", "id", mContext);
		public static int tysdkn_dialog_forget_input2 = Ry.getId("tysdkn_dialog_forget_input2", "id", mContext);
		public static int tysdkn_dialog_forget_input3 = Ry.getId("tysdkn_dialog_forget_input3", "id", mContext);
		public static int tysdkn_dialog_forget_b2 = Ry.getId("tysdkn_dialog_forget_b2", "id", mContext);
		public static int tysdkn_dialog_forget_back = Ry.getId("tysdkn_dialog_forget_back", "id", mContext);
		public static int tysdkn_login_ssv = Ry.getId("tysdkn_login_ssv", "id", mContext);
		public static int tysdkn_input_account_root = Ry.getId("tysdkn_input_account_root", "id", mContext);
		public static int tysdkn_login_username = Ry.getId("tysdkn_login_username", "id", mContext);
		public static int tysdkn_login_username_s = Ry.getId("tysdkn_login_username_s", "id", mContext);
		public static int tysdkn_login_pass = Ry.getId("tysdkn_login_pass", "id", mContext);
		public static int tysdkn_login_pass_show = Ry.getId("tysdkn_login_pass_show", "id", mContext);
		public static int tysdkn_login_commit = Ry.getId("tysdkn_login_commit", "id", mContext);
		public static int tysdkn_login_zc = Ry.getId("tysdkn_login_zc", "id", mContext);
		public static int tysdkn_login_wj = Ry.getId("tysdkn_login_wj", "id", mContext);
		public static int tysdkn_logining_root = Ry.getId("tysdkn_logining_root", "id", mContext);
		public static int tysdkn_dialog_logining_anim = Ry.getId("tysdkn_dialog_logining_anim", "id", mContext);
		public static int tysdkn_dialog_logining_account = Ry.getId("tysdkn_dialog_logining_account", "id", mContext);
		public static int tysdkn_logined_root = Ry.getId("tysdkn_logined_root", "id", mContext);
		public static int tysdkn_logined_name = Ry.getId("tysdkn_logined_name", "id", mContext);
		public static int tysdkn_regist_title = Ry.getId("tysdkn_regist_title", "id", mContext);
		public static int tysdkn_reg_dilog_input1 = Ry.getId("tysdkn_reg_dilog_input1", "id", mContext);
		public static int tysdkn_dialog_regist_sms_root = Ry.getId("tysdkn_dialog_regist_sms_root", "id", mContext);
		public static int tysdkn_reg_dilog_input3 = Ry.getId("tysdkn_reg_dilog_input3", "id", mContext);
		public static int tysdkn_reg_dilog_send_sms = Ry.getId("tysdkn_reg_dilog_send_sms", "id", mContext);
		public static int tysdkn_reg_dilog_input2 = Ry.getId("tysdkn_reg_dilog_input2", "id", mContext);
		public static int tysdkn_reg_dilog_commit = Ry.getId("tysdkn_reg_dilog_commit", "id", mContext);
		public static int tysdkn_reg_dilog_retrun = Ry.getId("tysdkn_reg_dilog_retrun", "id", mContext);
		public static int tysdkn_dialog_regist_account = Ry.getId("tysdkn_dialog_regist_account", "id", mContext);
		public static int tysdkn_dialog_regist_reginfo = Ry.getId("tysdkn_dialog_regist_reginfo", "id", mContext);
		/**
		 * Unlike the other fields, this name has no tysdk prefix, so it resolves to any view id
		 * the app defines under that name.
		 */
		public static int viewPager = Ry.getId("viewPager", "id", mContext);
		public static int tysdkn_web_close = Ry.getId("tysdkn_web_close", "id", mContext);
		public static int tysdkn_web_title = Ry.getId("tysdkn_web_title", "id", mContext);
		public static int tysdkn_web_view = Ry.getId("tysdkn_web_view", "id", mContext);
		public static int tysdk_back_ll = Ry.getId("tysdk_back_ll", "id", mContext);
		public static int tysdk_center_user_views_title = Ry.getId("tysdk_center_user_views_title", "id", mContext);
		public static int tysdkn_webview_func = Ry.getId("tysdkn_webview_func", "id", mContext);
		public static int tysdkn_webview_icon = Ry.getId("tysdkn_webview_icon", "id", mContext);
		public static int tysdkn_webview_func_text = Ry.getId("tysdkn_webview_func_text", "id", mContext);
		public static int tysdkn_webview_click = Ry.getId("tysdkn_webview_click", "id", mContext);
		public static int tysdk_userinfo_progressweb = Ry.getId("tysdk_userinfo_progressweb", "id", mContext);
	}

	public static final class raw {
		/**
		 * If this resolves to 0, openRawResource on it throws Resources.NotFoundException.
		 */
		public static int tysdkn_processbar = Ry.getId("tysdkn_processbar", "raw", mContext);
	}
}
