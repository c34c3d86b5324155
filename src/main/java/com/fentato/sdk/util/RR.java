/*
 * Looks up Android resource ids by name at run time instead of through generated constants, using
 * a Context stored once by init. getId turns a name and a type into an id through the Context's
 * resources. The nested layout and id classes fill their static fields by calling getId with that
 * stored Context. Because of this, init must run before any field of those nested classes is first
 * read.
 */
package com.fentato.sdk.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 资源文件快捷方式
 */
public final class RR {

	/**
	 * Shared by the static initializers of the nested classes; it stays null until init receives a
	 * non-null Context.
	 */
	private static Context mContext;
	public static void init(Context context){
		// A null argument is ignored, so the Context stored earlier stays in place.
		if(context!=null){
			mContext=context;
		}
	}
	/**
	 * Returns 0 when the Context is null or either string is empty. Otherwise it searches the
	 * Context's own package for a resource with this name and type.
	 */
	public final static int getId(String identifier, String defType, Context context){
		if(context==null){
			return 0;
		}
		if(TextUtils.isEmpty(defType)){
			return 0;
		}
		if(TextUtils.isEmpty(identifier)){
			return 0;
		}
		
		// getIdentifier also returns 0 when no resource matches, so callers cannot tell a missing
		// resource from a skipped lookup.
		return context.getResources().getIdentifier(identifier, defType, context.getPackageName());
	}
	/**
	 * 布局文件
	 */
    public final static class layout{
    	/**
    	 * These initializers run once, on first use of the layout class. If mContext is still null
    	 * then, every field stays 0 for the life of the process.
    	 */
    	public static int tyr_porxy_act = RR.getId("tyr_porxy_act", "layout", mContext);
  	  	
    	public static int tyr_bind_tel = RR.getId("tyr_bind_tel", "layout", mContext);
    	public static int tyr_bind_user = RR.getId("tyr_bind_user", "layout", mContext);
  	  
    	public static int tyr_login = RR.getId("tyr_login", "layout", mContext);
    }
    /**
     * id文件
     */
    public final static class id{
    	/**
    	 * Like layout, each field here is resolved once, when the id class is first used, with
    	 * whatever mContext holds at that time.
    	 */
    	public static int tyr_bind_tel_root = RR.getId("tyr_bind_tel_root", "id", mContext);
    	public static int tyr_bind_tel_phone = RR.getId("tyr_bind_tel_phone", "id", mContext);
    	public static int tyr_bind_tel_code = RR.getId("tyr_bind_tel_code", "id", mContext);
    	public static int tyr_bind_tel_pwd = RR.getId("tyr_bind_tel_pwd", "id", mContext);
    	public static int tyr_bind_tel_bind = RR.getId("tyr_bind_tel_bind", "id", mContext);
    	public static int tyr_bind_tel_sendcode = RR.getId("tyr_bind_tel_sendcode", "id", mContext);
       
    	public static int tyr_bind_user_account = RR.getId("tyr_bind_user_account", "id", mContext);
    	public static int tyr_bind_user_pwd = RR.getId("tyr_bind_user_pwd", "id", mContext);
    	public static int tyr_bind_user_bind = RR.getId("tyr_bind_user_bind", "id", mContext);
    	public static int tyr_bind_user_root = RR.getId("tyr_bind_user_root", "id", mContext);
    	
    	public static int tyr_login_account = RR.getId("tyr_login_account", "id", mContext);
    	public static int tyr_login_pwd = RR.getId("tyr_login_pwd", "id", mContext);
    	public static int tyr_login_login = RR.getId("tyr_login_login", "id", mContext);
    	public static int tyr_login_root = RR.getId("tyr_login_root", "id", mContext);
    }
}
