/*
 * Sends encrypted POST requests for the SDK and loads images into views. A request call adds
 * device details and the shared fields from addPara to the caller's map, serializes it with Gson,
 * and AES-encrypts the JSON into the data field beside plain agent fields. It then posts with
 * TYHttp.Post, and each response callback is re-posted through a Handler made on the calling
 * thread, so the listener runs on that thread's looper. Image loads try the memory cache, then the
 * disk cache, then the network, and put fetched bitmaps into the memory cache.
 */
package com.sdk.tysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.OnGetBitmapCallBack;
import com.sdk.tysdk.interfaces.onNetListener;
import com.sdk.tysdk.net.TYHttp;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.wxaes.AES;
import com.sdk.tysdk.utils.wxaes.AesException;

import java.util.HashMap;
import java.util.Map;

public final class HttpUtils {

	private static final String TAG = HttpUtils.class.getSimpleName();

	/**
	 * Must be called on a thread with a Looper, as new Handler() needs one. The caller's jsonmap
	 * is changed in place. If encryption throws AesException, the error is printed and no listener
	 * method is ever called.
	 */
	public static void onNetAcition(final String url, Map<String, Object> jsonmap, final onNetListener listener) {
		
		LG.e_("请求 url " + url + "\n\n");
		
		// 渠道参数
		String channel = "";
		String channel2 = "";
		if(TYSDKManager.sActivity != null){
			// The channel comes from ChannelUtil with entry name META-INF/gamechannel only while
			// TYSDKManager.sActivity is set; otherwise it stays empty. channel2 is never assigned,
			// so agentgame2 is sent empty.
			channel = ChannelUtil.getChannel(TYSDKManager.sActivity,"META-INF/gamechannel");
		}else if(TYSDKManager.sActivity != null){
			channel = ChannelUtil.getChannel(TYSDKManager.sActivity,"META-INF/gamechannel");
		}
		
		LG.e_("请求 ---> channel " + channel);
		LG.e_("请求 ---> channel2 " + channel2);
		
		// Example shape: <model>,sys ver30,sys api11,sdk ver v3.0.4, with SDK_INT after sys ver
		// and RELEASE after sys api.
		String deviceinfo = Build.MODEL + ",sys ver"+Build.VERSION.SDK_INT+",sys api"+Build.VERSION.RELEASE+",sdk ver "+Config.SDKVER;
		
		jsonmap.put("client", deviceinfo);
		jsonmap.put("devicecode","android");
		jsonmap.put("targetSdkVersion",TYAppService.targetSdkVersion + "");

		// addPara adds the shared fields only where the caller has not set them, and returns the
		// same map.
		final Map<String, Object> newMap = addPara(jsonmap, channel, channel2);

		Gson gson = new Gson();
		String jsonData = gson.toJson(newMap);

		LG.e_("请求 未加密---> " + jsonData);

		Map<String, String> parammap = new HashMap<>();
		try {
			String encrypt = AES.encrypt(jsonData);
			// Only data is encrypted; the agent fields go as plain form values.
			parammap.put("data", encrypt);
			parammap.put("agentgame", TYAppService.agentid + "");
			parammap.put("agentgame1", channel + "");
			parammap.put("agentgame2", channel2 + "");
			// Binds to the calling thread's looper; every callback below hops back to it.
			final Handler handler = new Handler();

			TYHttp.Post(url, parammap, new onNetListener() {
				@Override
				public void getSuccess(final String jsonData) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.getSuccess(jsonData);
						}
					});
				}

				@Override
				public void getError(final OnetError error) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.getError(error);
						}
					});
				}

				@Override
				public void parseError() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.parseError();
						}
					});
				}

				@Override
				public void getNull() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.getNull();
						}
					});
				}

				@Override
				public void afterParse(final OnetBean tokenBean) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.afterParse(tokenBean);
						}
					});
				}

				@Override
				public void needLoginOverdue(final OnetError error) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// In this overload only, an expired login first calls
							// TYSDKManager.GoOut when a logout callback is registered, then
							// informs the listener.
							if (null != TYSDKManager.mNeedLogoutCallBack) {
								TYSDKManager.GoOut();
							}
							listener.needLoginOverdue(error);
						}
					});
				}

				@Override
				public void interfaceOverdue(final OnetError error) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.interfaceOverdue(error);
						}
					});
				}

				@Override
				public void needBindPhone(final OnetError error) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.needBindPhone(error);
						}
					});
				}

			});
		} catch (AesException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 多了上传文件参数 base64码
	 * @param url
	 * @param jsonmap
	 * @param base64
	 * @param listener
	 */
	public static void onNetAcition(final String url, Map<String, Object> jsonmap, String base64,final onNetListener listener) {
		
		// Same flow as the overload above, with three differences: base64 goes unencrypted as
		// uploadfile, targetSdkVersion is not added, and needLoginOverdue only forwards to the
		// listener without calling GoOut.
		LG.e_("请求 url " + url + "\n\n");
		
		// 渠道参数
		String channel = "";
		String channel2 = "";
		if(TYSDKManager.sActivity != null){
			channel = ChannelUtil.getChannel(TYSDKManager.sActivity,"META-INF/gamechannel");
		}else if(TYSDKManager.sActivity != null){
			channel = ChannelUtil.getChannel(TYSDKManager.sActivity,"META-INF/gamechannel");
		}
		
		LG.e_("请求 ---> channel " + channel);
		LG.e_("请求 ---> channel2 " + channel2);


		String deviceinfo = Build.MODEL + ",sys ver"+Build.VERSION.SDK_INT+",sys api"+Build.VERSION.RELEASE+",sdk ver "+ Config.SDKVER;
		jsonmap.put("client", deviceinfo);
		jsonmap.put("devicecode","android");
		final Map<String, Object> newMap = addPara(jsonmap, channel, channel2);


		Gson gson = new Gson();
		String jsonData = gson.toJson(newMap);
		LG.e_("请求 未加密---> " + jsonData);

		Map<String, String> parammap = new HashMap<>();
		try {
			String encrypt = AES.encrypt(jsonData);
			parammap.put("data", encrypt);
			parammap.put("uploadfile", base64);
			parammap.put("agentgame", TYAppService.agentid + "");
			parammap.put("agentgame1", channel + "");
			parammap.put("agentgame2", channel2 + "");
			final Handler handler = new Handler();

			TYHttp.Post(url, parammap, new onNetListener() {
				@Override
				public void getSuccess(final String jsonData) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.getSuccess(jsonData);
						}
					});
				}

				@Override
				public void getError(final OnetError error) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.getError(error);
						}
					});
				}

				@Override
				public void parseError() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.parseError();
						}
					});
				}

				@Override
				public void getNull() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.getNull();
						}
					});
				}

				@Override
				public void afterParse(final OnetBean tokenBean) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.afterParse(tokenBean);
						}

					});
				}

				@Override
				public void needLoginOverdue(final OnetError error) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.needLoginOverdue(error);
						}

					});
				}

				@Override
				public void interfaceOverdue(final OnetError error) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.interfaceOverdue(error);
						}
					});
				}

				@Override
				public void needBindPhone(final OnetError error) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.needBindPhone(error);
						}

					});
				}

			});
		} catch (AesException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keys agent_id, agentgame, imei, game_id, client_id and clientKey are set only when absent,
	 * so values from the caller win. android_id and sdkver are always overwritten. When
	 * TYAppService.dm is null, imei and android_id are the literal text null.
	 */
	private static Map<String, Object> addPara(Map<String, Object> jsonmap,String agent1,String agent2) {

		String agentid = TYAppService.agentid + "";

		if(TextUtils.isEmpty(agentid)){
			LG.e_("请求--->添加参数 从服务中获得的agent为空" + agentid);
			if(!TextUtils.isEmpty(agent1)){
				agentid = agent1;
			}else{
				LG.e_("请求--->添加参数 agent1为空" + agentid);
				if(!TextUtils.isEmpty(agent2)){
					agentid = agent2;
				}else{
					LG.e_("请求--->添加参数 agent2为空" + agentid);
				}
			}
		}

		LG.e_("请求--->添加参数" + agentid);

		//渠道号
		boolean agent_id = jsonmap.containsKey("agent_id");
		if(!agent_id){
			jsonmap.put("agent_id", agentid);
		}

		//渠道号
		boolean agentgame = jsonmap.containsKey("agentgame");
		if(!agentgame){
			jsonmap.put("agentgame", agentid);
		}

		boolean imei = jsonmap.containsKey("imei");
		if(!imei){
			if(TYAppService.dm != null){
				jsonmap.put("imei", TYAppService.dm.imeil + "");
			}else{
				jsonmap.put("imei", "null" );
			}
		}

		boolean game_id = jsonmap.containsKey("game_id");
		if(!game_id){
			jsonmap.put("game_id", TYAppService.appid + "");
		}

		boolean client_id = jsonmap.containsKey("client_id");
		if(!client_id){
			jsonmap.put("client_id", TYAppService.clientId + "");
		}

		boolean clientKey = jsonmap.containsKey("clientKey");
		if(!clientKey){
			jsonmap.put("clientKey", TYAppService.clientKey + "");
		}

		if(TYAppService.dm != null){
			jsonmap.put("android_id", TYAppService.dm.android_id + "");
		}else{
			jsonmap.put("android_id", "null" );
		}
		//用于区分客户端sdk版本
		jsonmap.put("sdkver", Config.SDKVER);
		return jsonmap;
	}

	/**
	 * 下载图片
	 * @param imageview
	 * @param url
	 */
	public static void onNetAcition(final ImageView imageview, final String url) {

		// A memory hit is shown and ends the call. On a miss, a disk copy is shown at once if
		// present, yet the network fetch still runs and replaces it when it returns. A null
		// imageview is allowed: the bitmap is still fetched and cached.
		Context context = null;
		if (imageview != null) {
			context = imageview.getContext();
		}

		// The url is the cache key in memory and, after flattening by BitmapCache, on disk.
		Bitmap bitmapFromMemCache = LruCacheUtils.getInstance().getBitmapFromMemCache(url);
		if(null != bitmapFromMemCache){
			if (null != imageview)
				imageview.setImageBitmap(bitmapFromMemCache);

		}else{

			// 加载磁盘的
			BitmapCache bitmapCache = new BitmapCache();
			Bitmap bitmapFromLocal = bitmapCache.getBitmapFromLocal(url,context);
			// Disk reads need the read-storage permission; without it this step yields null and
			// only the network copy is shown.
			if(bitmapFromLocal != null && null != imageview){
				imageview.setImageBitmap(bitmapFromLocal);
			}

			AppUtils.getBitmap4UrlCon(url, new OnGetBitmapCallBack() {
				@Override
				public void getBitmap(final Bitmap bitmap) {
					
					// Setting the image and caching run on the main looper whatever thread
					// delivers the callback; a null bitmap leaves both the view and the cache
					// unchanged.
					new Handler(Looper.getMainLooper()).post(new Runnable() {

						@Override
						public void run() {
							if(null != bitmap){
								if (null != imageview)
									imageview.setImageBitmap(bitmap);
								LruCacheUtils.getInstance().addBitmapToMemoryCache(url, bitmap);
							}
						}
					});
				}
			},context);
		}
	}





	/**
	 * 判断是否有网络连接
	 *
	 * @param ctx
	 * @return
	 */
	public static boolean isNetWorkConneted(Context ctx) {
		// Returns true only when an active network exists, is connected or connecting, and is
		// available. Every other false result shows a message through AppUtils.show, except after
		// an exception, which only logs.
		try {
			ConnectivityManager cmr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cmr != null) {
				NetworkInfo networkinfo = cmr.getActiveNetworkInfo();
				if (networkinfo != null) {
					if (networkinfo.isConnectedOrConnecting()) {
						return networkinfo.isAvailable();
					}
				}
			}
		} catch (Exception e) {
			LG.e(TAG, "网络错误200");
			return false;
		}
		AppUtils.show(ctx, "网络错误");
		LG.e(TAG, "网络错误201");
		return false;
	}

}
